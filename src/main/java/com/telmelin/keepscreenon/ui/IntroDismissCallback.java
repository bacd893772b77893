/*
 * OK handler for the intro dialog, which cannot be cancelled, so this is its only exit. It
 * dismisses the dialog first and then calls showUsageAccessPrompt, so the usage prompt appears
 * only after the intro is gone.
 */
package com.telmelin.keepscreenon.ui;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class IntroDismissCallback implements MaterialDialog.SingleButtonCallback
{
    final AppListFragment fragment;

    IntroDismissCallback(AppListFragment appListFragment)
    {
        fragment = appListFragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
    {
        dialog.dismiss();

        // Once the intro has been dismissed, prompt to enable usage stats
        fragment.showUsageAccessPrompt();
    }
}
