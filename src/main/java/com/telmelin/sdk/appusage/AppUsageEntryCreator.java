/*
 * Creates AppUsageEntry objects for Android's Parcel mechanism: createFromParcel runs
 * AppUsageEntry's parcel constructor, which reads fields in writeToParcel's order, and newArray
 * allocates an array of nulls.
 */
package com.telmelin.sdk.appusage;

import android.os.Parcel;
import android.os.Parcelable;

final class AppUsageEntryCreator implements Parcelable.Creator<AppUsageEntry> {
    AppUsageEntryCreator() {
    }

    @Override
    public AppUsageEntry createFromParcel(Parcel in) {
        return createEntry(in);
    }

    @Override
    public AppUsageEntry[] newArray(int size) {
        return newEntryArray(size);
    }

    public AppUsageEntry createEntry(Parcel in) {
        return new AppUsageEntry(in);
    }

    public AppUsageEntry[] newEntryArray(int size) {
        return new AppUsageEntry[size];
    }

}
