/*
 * Handles the system-apps menu button. It flips the "show_system_apps" preference, relabels the
 * button, and reloads the list with a new AppLoadTask.
 */
package com.telmelin.keepscreenon.ui;

import android.view.View;

class SystemAppsClickListener implements View.OnClickListener
{
    final AppListFragment fragment;

    SystemAppsClickListener(AppListFragment appListFragment)
    {
        fragment = appListFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.fabMenu.close(false);
        boolean showSystemApps = fragment.preferences.getBoolean("show_system_apps", false);
        fragment.preferences.edit().putBoolean("show_system_apps", !showSystemApps).apply();
        // Passing !showSystemApps makes the label match the value just written, so the next tap
        // offers the opposite action.
        fragment.updateSystemAppsLabel(!showSystemApps);
        new AppLoadTask(fragment).execute();
    }
}
