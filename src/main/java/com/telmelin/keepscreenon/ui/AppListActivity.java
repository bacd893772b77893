/*
 * Each time the activity is created it sets the app list layout as its content view, then calls
 * MonitorService.startService and AnalyticsService.ensureScheduled with this activity as the
 * context.
 */
package com.telmelin.keepscreenon.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import app.pivgroupmod.keepscreenon.R;

import com.telmelin.keepscreenon.MonitorService;
import com.telmelin.sdk.service.AnalyticsService;

public class AppListActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist);

        MonitorService.startService(this);

        AnalyticsService.ensureScheduled(this);
    }
}
