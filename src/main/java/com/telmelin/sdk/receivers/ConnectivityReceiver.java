/*
 * Redirects every received broadcast intent, with its action and extras, to the component given by
 * AnalyticsService.getServiceComponent and starts that service.
 */
package com.telmelin.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmelin.sdk.service.AnalyticsService;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setComponent(AnalyticsService.getServiceComponent(context));
        context.startService(intent);
    }
}
