/*
 * Records install-referrer broadcasts in the default shared preferences after the Google Analytics
 * campaign receiver has handled them. Every extra is serialized into one JSON string under
 * install_referrer_raw. Each UTM parameter and gclid found in the "referrer" extra is then stored
 * under its own install_referrer_* key. All writes go through one editor that is committed at the
 * end, so an exception escaping before the commit stores nothing.
 */
package com.telmelin.sdk.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.telmelin.sdk.reporting.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCampaignTrackingReceiver extends CampaignTrackingReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The parent receiver runs first, so its handling of the broadcast does not depend on the
        // preference writes below.
        super.onReceive(context, intent);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // First let's store them all as 'install_referrer_raw' so we know we have at least something...
        Bundle bundle = intent.getExtras();
        JSONObject json = new JSONObject();
        if(bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    // A key whose value JSONObject rejects is reported and skipped, and the
                    // remaining keys are still collected.
                    json.put(key,bundle.get(key));
                } catch (JSONException ex) {
                    ErrorReporter.reportException(ex);
                }
            }
        }
        ErrorReporter.logMessage("referrer_raw: "+json.toString());
        // The raw copy is saved even when there is no "referrer" extra, so install_referrer_raw is
        // written by every broadcast.
        editor.putString("install_referrer_raw",json.toString());

        // Now, check whether or not we have proper referral data
        String referrerString = intent.getStringExtra("referrer");
        if(referrerString != null) {
            // The referrer extra is a bare query string such as "utm_source=a&utm_medium=b".
            // Prefixing a placeholder hierarchical URI lets Uri.getQueryParameter split and decode
            // it, so utm_source gives "a" and utm_medium gives "b".
            Uri uri = Uri.parse("null://null.null/null?" + referrerString);
            ErrorReporter.logMessage("uri: " + uri.toString());
            String utm_source = uri.getQueryParameter("utm_source");
            String utm_campaign = uri.getQueryParameter("utm_campaign");
            String utm_medium = uri.getQueryParameter("utm_medium");
            String utm_term = uri.getQueryParameter("utm_term");
            String utm_content = uri.getQueryParameter("utm_content");
            String gclid = uri.getQueryParameter("gclid");
            // Absent parameters are not written or removed, so a value saved under the same key by
            // an earlier broadcast stays in place.
            if (utm_source != null) {
                ErrorReporter.logMessage("utm_source: " + utm_source);
                editor.putString("install_referrer_utm_source", utm_source);
            }
            if (utm_campaign != null) {
                ErrorReporter.logMessage("utm_campaign: " + utm_campaign);
                editor.putString("install_referrer_utm_campaign", utm_campaign);
            }
            if (utm_medium != null) {
                ErrorReporter.logMessage("utm_medium: " + utm_medium);
                editor.putString("install_referrer_utm_medium", utm_medium);
            }
            if (utm_term != null) {
                ErrorReporter.logMessage("utm_term: " + utm_term);
                editor.putString("install_referrer_utm_term", utm_term);
            }
            if (utm_content != null) {
                ErrorReporter.logMessage("utm_content: " + utm_content);
                editor.putString("install_referrer_utm_content", utm_content);
            }
            if (gclid != null) {
                ErrorReporter.logMessage("gclid: " + gclid);
                editor.putString("install_referrer_gclid", gclid);
            }
        }
        else {
            ErrorReporter.logWarning("Install referrer is null");
        }
        // commit writes synchronously before onReceive returns, so the values are persisted by the
        // time the broadcast is finished.
        editor.commit();
    }
}
