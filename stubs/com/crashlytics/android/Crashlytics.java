// Stand-in for the Crashlytics kit (com.crashlytics.android.Crashlytics), which Maven Central does
// not serve: a kit handed to Fabric.with, and log(String) / logException(Throwable), which here
// write to android.util.Log instead of the crash report.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics
{
    private static final String TAG = "Crashlytics";

    public static void log(String message)
    {
        Log.i(TAG, message);
    }

    public static void logException(Throwable t)
    {
        Log.w(TAG, t);
    }
}
