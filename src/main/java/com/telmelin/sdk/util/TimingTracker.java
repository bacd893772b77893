/*
 * Measures the time between start() and sendTiming(name) with SystemClock.elapsedRealtime, which
 * wall-clock changes do not affect. The duration is sent as a timing hit through
 * AnalyticsService.tracker.
 */
package com.telmelin.sdk.util;

import android.os.SystemClock;

import com.google.android.gms.analytics.HitBuilders;
import com.telmelin.sdk.service.AnalyticsService;

public class TimingTracker {
    
    private long startTime = 0;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void sendTiming(String name) {
        // If start() was never called, startTime is still 0, so the duration is the time since
        // boot.
        long duration = SystemClock.elapsedRealtime() - startTime;
        // When no tracker is set, the hit is silently dropped.
        if(AnalyticsService.tracker != null)
            AnalyticsService.tracker.send(new HitBuilders.TimingBuilder()
                .setCategory("OaiSdk")
                .setValue(duration)
                .setVariable(name)
                .setLabel(AnalyticsService.getSdkVersionTag())
                // Custom dimensions
                .setCustomDimension(1, AnalyticsService.getLocationProviderName())
                .setCustomDimension(2, AnalyticsService.getSdkVersionTag())
                .build()
            );
    }
}
