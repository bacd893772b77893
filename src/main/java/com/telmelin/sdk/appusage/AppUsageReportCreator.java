/*
 * Lets Android unparcel AppUsageReport: createFromParcel calls the report's parcel constructor
 * through createReport, and newArray returns an all-null array of the given size.
 */
package com.telmelin.sdk.appusage;

import android.os.Parcel;
import android.os.Parcelable;

final class AppUsageReportCreator implements Parcelable.Creator<AppUsageReport> {
    AppUsageReportCreator() {
    }

    @Override
    public AppUsageReport createFromParcel(Parcel in) {
        return createReport(in);
    }

    @Override
    public AppUsageReport[] newArray(int size) {
        return newReportArray(size);
    }

    public AppUsageReport createReport(Parcel in) {
        return new AppUsageReport(in);
    }

    public AppUsageReport[] newReportArray(int size) {
        return new AppUsageReport[size];
    }

}
