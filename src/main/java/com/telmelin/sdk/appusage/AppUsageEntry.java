package com.telmelin.sdk.appusage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents the last time app (package name and class name) was in use by the user.
 */
public class AppUsageEntry implements Parcelable {
    /**
     * Parcel.createTypedArray in AppUsageReport uses this to rebuild entries, so it must stay a
     * public static field named CREATOR.
     */
    public static final Creator<AppUsageEntry> CREATOR = new AppUsageEntryCreator();
    private String packageName;
    private long lastUsedTime = 0;
    private String className;
    private Set<String> tags = new HashSet<>();

    /**
     * Fields are read in the same order writeToParcel writes them: package, time, class, tags. A
     * change on one side must be made on the other.
     */
    AppUsageEntry(Parcel in) {
        ArrayList<String> tagList = new ArrayList<>();
        this.packageName = in.readString();
        this.lastUsedTime = in.readLong();
        this.className = in.readString();
        // Tags arrive as a list, and any duplicates collapse when they are added back into the
        // set.
        in.readStringList(tagList);
        tags.addAll(tagList);
    }

    /**
     * @return the package name string identifier
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @return the class name
     */
    public String getClassName() {
        return className;
    }

    /**
     * @return last time activity used
     */
    public long getLastUsedTime() {
        return lastUsedTime;
    }

    /**
     * @return set of tags for activity
     */
    public Set<String> getTags() {
        // Returns the live set, so changes made by the caller alter this entry.
        return tags;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The set is copied to a list because Parcel writes string lists, not sets. The HashSet's
        // iteration order is not kept across the trip.
        List<String> tagList = new ArrayList<>();
        tagList.addAll(tags);

        dest.writeString(packageName);
        dest.writeLong(lastUsedTime);
        dest.writeString(className);
        dest.writeStringList(tagList);
    }
}
