package com.telmelin.keepscreenon;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.orm.SugarApp;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends SugarApp {
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Runs after SugarApp setup. Crash reporting starts before the other SDKs initialize.
		Fabric.with(this, new Answers(), new Crashlytics());
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
	}	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext so secondary dex classes load before onCreate runs.
		MultiDex.install(this);
	}
}
