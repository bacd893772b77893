/*
 * Negative-button handler for the feedback dialog. Its onClick does nothing, so the dialog closes
 * and the typed text is dropped.
 */
package com.telmelin.keepscreenon.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final AppListFragment fragment;

    CancelClickListener(AppListFragment appListFragment)
    {
        fragment = appListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
