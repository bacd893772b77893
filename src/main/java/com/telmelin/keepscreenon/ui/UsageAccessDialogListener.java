/*
 * Positive-button handler for the usage-access prompt. It tries to open the system usage-access
 * settings screen. If starting that screen throws, it logs the error and shows a second dialog
 * asking the user to enable access by hand, with an OK button that has no callback.
 */
package com.telmelin.keepscreenon.ui;

import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;

import app.pivgroupmod.keepscreenon.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.raltaria.util.StyledDialogBuilder;
import com.telmelin.keepscreenon.AppLogger;

class UsageAccessDialogListener implements MaterialDialog.SingleButtonCallback
{
    final AppListFragment fragment;

    UsageAccessDialogListener(AppListFragment appListFragment)
    {
        fragment = appListFragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
    {
        try
        {
            // Open the usage access settings screen
            final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // showUsageAccessPrompt shows this dialog only after isUsageAccessSettingsAvailable
            // found a handler, but the call is still guarded because starting an activity can
            // throw, for example ActivityNotFoundException or SecurityException.
            fragment.startActivity(intent);
        }
        catch (Exception e)
        {
            // Cannot open Settings app for some reason, log exception
            AppLogger.logThrowableDebug(e);

            // Alert the user that they need to manually enable
            new StyledDialogBuilder(fragment.getActivity())
                    .setDescription(R.string.enable_usage_access_failure)
                    .setIcon(R.drawable.ic_error_black_24dp)
                    .setHeaderColor(R.color.colorPrimaryDark)
                    .setCancelable(true)
                    .withIconAnimation(true)
                    .setPositive(fragment.getString(android.R.string.ok), null)
                    .show();
        }
    }
}
