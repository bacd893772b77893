package com.telmelin.sdk.appusage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * An object that holds app usage entries ranged by start time and end time.
 */
public class AppUsageReport implements Parcelable {
    public static final Creator<AppUsageReport> CREATOR = new AppUsageReportCreator();
    private long startTime;
    private long endTime;
    private List<AppUsageEntry> entries;

    /**
     * The read order must match writeToParcel: start time, end time, then the typed entry array.
     */
    AppUsageReport(Parcel in) {
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        // Arrays.asList gives a fixed-size list, so add or remove on getEntries() throws
        // UnsupportedOperationException.
        entries = Arrays.asList(in.createTypedArray(AppUsageEntry.CREATOR));
    }

    /**
     * @return the start time
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * @return the end time
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * @return list of usage entries
     */
    public List<AppUsageEntry> getEntries() {
        return entries;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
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
        // Entries are copied into an array because Parcel writes typed arrays, not lists. Each
        // element is then flattened by AppUsageEntry.writeToParcel.
        AppUsageEntry[] entryArr = new AppUsageEntry[this.entries.size()];
        this.entries.toArray(entryArr);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        // Flags of 0 write entries as plain values, with no return-value handling.
        dest.writeTypedArray(entryArr, 0);
    }
}
