/*
 * Builds an AppUsageReport from a hand-written parcel, writes it to a new parcel and reads it
 * back, checking that each written field survives both directions. The hand-written layout is
 * start time, end time, entry count, a presence flag for the entry, then the entry's package name,
 * last-used time, class name and tag list.
 */
package com.telmelin.sdk.appusage;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AppUsageParcelTest {

    @Test
    public void reportSurvivesParcelRoundTrip() {
        Parcel source = Parcel.obtain();
        source.writeLong(1000L);
        source.writeLong(2000L);
        source.writeInt(1);          // one typed entry
        source.writeInt(1);          // present
        source.writeString("org.example.maps");
        source.writeLong(1500L);
        source.writeString("org.example.maps.Main");
        source.writeStringList(Arrays.asList("nav", "gps"));
        // Rewinds to the start so that CREATOR reads from the first written value.
        source.setDataPosition(0);
        AppUsageReport report = AppUsageReport.CREATOR.createFromParcel(source);

        Parcel copy = Parcel.obtain();
        report.writeToParcel(copy, 0);
        copy.setDataPosition(0);
        AppUsageReport back = AppUsageReport.CREATOR.createFromParcel(copy);

        assertEquals(1000L, back.getStartTime());
        assertEquals(2000L, back.getEndTime());
        AppUsageEntry entry = back.getEntries().get(0);
        assertEquals("org.example.maps", entry.getPackageName());
        assertEquals(1500L, entry.getLastUsedTime());
        assertEquals("org.example.maps.Main", entry.getClassName());
        // Tags come back as a set, so the order of the written list is not checked.
        assertEquals(new HashSet<>(Arrays.asList("nav", "gps")), entry.getTags());
    }
}
