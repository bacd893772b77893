// Stand-in for the rating prompt, which Maven Central does not serve: init(Config) sets the
// criteria, setCallback(Callback) the callback, onCreate(Context) counts a launch (first-launch date
// and launch count in SharedPreferences), showRateDialogIfNeeded(Context) shows the prompt once both
// criteria are met and the user has not opted out, stopRateDialog(Context) opts out for good.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

public class RateThisApp
{
    private static final String PREFS = "rate_prompt";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_OPT_OUT = "opt_out";

    private static Config criteria;
    private static Callback callback;

    public static void init(Config config)
    {
        criteria = config;
    }

    public static void setCallback(Callback ratingCallback)
    {
        callback = ratingCallback;
    }

    public static void onCreate(Context context)
    {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(KEY_FIRST_LAUNCH, 0) == 0)
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        editor.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply();
    }

    public static void showRateDialogIfNeeded(final Context context)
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
                        stopRateDialog(context);
                        try
                        {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Log.w("RatePrompt", "no app store", e);
                        }
                        callback.onYesClicked();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        stopRateDialog(context);
                        callback.onNoClicked();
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

    public static void stopRateDialog(Context context)
    {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    /**
     * Starts counting again, so the prompt comes back once the criteria are met anew.
     */
    private static void later(Context context)
    {
        prefs(context).edit().remove(KEY_FIRST_LAUNCH).remove(KEY_LAUNCHES).apply();
        callback.onCancelClicked();
    }

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The criteria: the days since the first launch and the launch count after which the prompt
     * shows.
     */
    public static class Config
    {
        final int days;
        final int launches;

        public Config(int days, int launches)
        {
            this.days = days;
            this.launches = launches;
        }
    }

    /**
     * One method per button of the prompt.
     */
    public interface Callback
    {
        /** "Rate now" was pressed. */
        void onYesClicked();

        /** "No, thanks" was pressed. */
        void onNoClicked();

        /** "Later" was pressed, or the prompt was cancelled. */
        void onCancelClicked();
    }
}
