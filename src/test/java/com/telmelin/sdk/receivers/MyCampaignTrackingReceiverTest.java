/*
 * Checks that the install-referrer receiver, on an INSTALL_REFERRER broadcast, writes two things
 * to the default SharedPreferences. It saves the raw referrer inside a JSON object, and it stores
 * each known campaign parameter, URL-decoded, under its own key. A later referrer replaces the raw
 * value and the parameters it carries. Parameters the later referrer omits keep their earlier
 * values.
 */
package com.telmelin.sdk.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCampaignTrackingReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private void installReferrer(String referrer) {
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // assertions read the preferences.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesRawReferrerAndEachCampaignValue() throws Exception {
        // The %20 in the campaign value checks URL decoding, and gclid is stored alongside the utm
        // parameters.
        String referrer = "utm_source=news&utm_medium=cpc&utm_campaign=spring%20sale&utm_term=lamp&utm_content=top&gclid=G1";
        installReferrer(referrer);

        // The raw entry is a JSON object whose referrer field holds the string exactly as
        // received, still encoded.
        assertEquals(referrer, new JSONObject(prefs.getString("install_referrer_raw", null)).getString("referrer"));
        assertEquals("news", prefs.getString("install_referrer_utm_source", null));
        assertEquals("cpc", prefs.getString("install_referrer_utm_medium", null));
        assertEquals("spring sale", prefs.getString("install_referrer_utm_campaign", null));
        assertEquals("lamp", prefs.getString("install_referrer_utm_term", null));
        assertEquals("top", prefs.getString("install_referrer_utm_content", null));
        assertEquals("G1", prefs.getString("install_referrer_gclid", null));
    }

    @Test
    public void valuesMissingFromALaterReferrerAreKept() throws Exception {
        installReferrer("utm_source=news&utm_medium=cpc");
        installReferrer("utm_source=mail");

        assertEquals("utm_source=mail", new JSONObject(prefs.getString("install_referrer_raw", null)).getString("referrer"));
        assertEquals("mail", prefs.getString("install_referrer_utm_source", null));
        // The medium came only from the first referrer and is still there, so keys are overwritten
        // one by one rather than cleared together.
        assertEquals("cpc", prefs.getString("install_referrer_utm_medium", null));
    }
}
