package com.telmelin.sdk.service;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.telmelin.sdk.database.DatabaseManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: runs the real Google Analytics library in dry run, where each hit is logged
 * ("Would have sent hit: ...") instead of sent, and reads those hits back from the log.
 */
public final class Hits {
    private static final String DRY_RUN_HIT = "Would have sent hit: ";

    /** Fresh SDK state for a test: dry run, and a new tracker and database on the next initialize. */
    public static void reset() {
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
        AnalyticsService.tracker = null;
        AnalyticsService.appContext = null;
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
    }

    /** The hits logged so far that contain every fragment (e.g. "ea=EulaViewed"). */
    public static List<String> matching(String... fragments) {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            int at = item.msg.indexOf(DRY_RUN_HIT);
            if (at >= 0 && containsAll(item.msg, fragments)) {
                hits.add(item.msg.substring(at + DRY_RUN_HIT.length()));
            }
        }
        return hits;
    }

    /** Waits (up to 10 s, hits go out on the library's own thread) for a hit with every fragment. */
    public static String await(String... fragments) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            List<String> hits = matching(fragments);
            if (!hits.isEmpty()) {
                return hits.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no hit with " + String.join(", ", fragments) + " in " + matching());
    }

    private static boolean containsAll(String hit, String... fragments) {
        for (String fragment : fragments) {
            if (!hit.contains(fragment)) {
                return false;
            }
        }
        return true;
    }
}
