// Stand-in for the Answers kit (custom-event logging) that the app names com.a.a.a.a_2, which
// Maven Central does not serve: a kit handed to Fabric.with, c() = the shared instance,
// a(s) = log a custom event, here to android.util.Log.
package com.a.a.a;

import android.util.Log;

public class a_2
{
    private static a_2 instance;

    /**
     * The kit created for Fabric.with becomes the shared instance.
     */
    public a_2()
    {
        instance = this;
    }

    public static a_2 c()
    {
        return instance;
    }

    public void a(s event)
    {
        Log.i("Answers", "custom event: " + event.name);
    }
}
