package com.telmelin.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmelin.sdk.service.AnalyticsService;

public class SettingsReceiver extends BroadcastReceiver {
    
    /**
     * These are static, so the throttle lasts only as long as the process.
     */
    private static long lastEventTime = 0;
    private static String lastProvider = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Initialize the service with the receiver's context
        AnalyticsService.initialize(context);
        
        // If the current time is at least a second after the last event OR if the provider name changes, then tag an event
        long currentTime = System.currentTimeMillis();
        String providerName = AnalyticsService.getLocationProviderName();
        if(currentTime - lastEventTime >= 1000 || providerName == null || !providerName.equals(lastProvider)) {
            AnalyticsService.sendAction("LocationProvidersChanged");
        }
        // Updated on every broadcast, sent or not, so each one is compared with the previous
        // broadcast rather than the last event sent.
        lastEventTime = currentTime;
        lastProvider = providerName;
    }
}
