/*
 * Checks that a timing started and sent after 1.5 s of Robolectric's shadowed clock reaches Google
 * Analytics as a dry-run timing hit carrying the SDK's category, the variable name, the elapsed
 * milliseconds and the SDK version tag.
 */
package com.telmelin.sdk.util;

import android.app.Application;

import com.telmelin.sdk.service.AnalyticsService;
import com.telmelin.sdk.service.Hits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimingTrackerTest {

    @Test
    public void sendsTheTimeSinceStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Hits.reset();
        AnalyticsService.initialize(app);
        TimingTracker timing = new TimingTracker();

        timing.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        timing.sendTiming("CellScan");

        String tag = AnalyticsService.getSdkVersionTag();
        // Fragments end in a comma so "utt=1500," cannot match a longer number; 1500 shows the
        // elapsed time is read from the shadowed clock.
        Hits.await("t=timing", "utc=OaiSdk,", "utv=CellScan,", "utt=1500,", "utl=" + tag + ",", "cd2=" + tag + ",");
    }
}
