// Stand-in for the rating prompt (com.b.a.c), which Maven Central does not serve:
// a(j) sets the criteria, a(i) the callback, a(Context) counts a launch (first-launch date and
// launch count in SharedPreferences), b(Context) shows the prompt once both criteria are met and
// the user has not opted out, d(Context) opts out for good.
package com.b.a;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

public class c
{
    private static final String PREFS = "rate_prompt";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_OPT_OUT = "opt_out";

    private static j criteria;
    private static i callback;

    public static void a(j config)
    {
        criteria = config;
    }

    public static void a(i ratingCallback)
    {
        callback = ratingCallback;
    }

    public static void a(Context context)
    {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(KEY_FIRST_LAUNCH, 0) == 0)
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        editor.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply();
    }

    public static void b(final Context context)
    {
        SharedPreferences prefs = prefs(context);
        long days = (System.currentTimeMillis() - prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())) / 86400000L;
        if (prefs.getBoolean(KEY_OPT_OUT, false) || days < criteria.days || prefs.getInt(KEY_LAUNCHES, 0) < criteria.launches)
            return;

        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        d(context);
                        try
                        {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Log.w("RatePrompt", "no app store", e);
                        }
                        callback.a();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        d(context);
                        callback.b();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        later(context);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        later(context);
                    }
                })
                .show();
    }

    public static void d(Context context)
    {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    /**
     * Starts counting again, so the prompt comes back once the criteria are met anew.
     */
    private static void later(Context context)
    {
        prefs(context).edit().remove(KEY_FIRST_LAUNCH).remove(KEY_LAUNCHES).apply();
        callback.c();
    }

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
