/*
 * Handles the disable menu button. It closes the floating menu without animation, then runs a
 * RefreshAppsTask, which deletes stored app records before reloading.
 */
package com.telmelin.keepscreenon.ui;

import android.view.View;

class DisableClickListener implements View.OnClickListener
{
    final AppListFragment fragment;

    DisableClickListener(AppListFragment appListFragment)
    {
        fragment = appListFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.fabMenu.close(false);
        new RefreshAppsTask(fragment).execute();
    }
}
