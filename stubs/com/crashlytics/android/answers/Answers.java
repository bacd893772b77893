// Stand-in for the Answers kit (custom-event logging), which Maven Central does not serve: a kit
// handed to Fabric.with, getInstance() = the shared instance, logCustom(CustomEvent) = log a custom
// event, here to android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers
{
    private static Answers instance;

    /**
     * The kit created for Fabric.with becomes the shared instance.
     */
    public Answers()
    {
        instance = this;
    }

    public static Answers getInstance()
    {
        return instance;
    }

    public void logCustom(CustomEvent event)
    {
        Log.i("Answers", "custom event: " + event.name);
    }
}
