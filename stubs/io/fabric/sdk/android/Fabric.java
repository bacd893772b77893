// Stand-in for Fabric (io.fabric.sdk.android.Fabric), which Maven Central does not serve:
// with(Context, kits...) starts the given kits; here it only logs them.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric
{
    public static void with(Context context, Object... kits)
    {
        for (Object kit : kits)
            Log.i("Fabric", "kit started: " + kit.getClass().getName() + " for " + context.getPackageName());
    }
}
