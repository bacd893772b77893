package com.telmelin.keepscreenon.ui;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.v;

class IntroDismissCallback implements v
{
    final AppListFragment fragment;

    IntroDismissCallback(AppListFragment appListFragment)
    {
        fragment = appListFragment;
    }

    @Override
    public void a(@NonNull com.afollestad.materialdialogs.h dialog, @NonNull com.afollestad.materialdialogs.c which)
    {
        // Dismissed first, so the usage-access prompt that follows does not appear on top of the
        // intro.
        dialog.dismiss();

        // Once the intro has been dismissed, prompt to enable usage stats
        fragment.showUsageAccessPrompt();
    }
}
