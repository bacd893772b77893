/*
 * AppLoadTask variant that, in its background load step, deletes every stored InstalledApp record
 * and restarts the monitor service before the inherited load runs.
 */
package com.telmelin.keepscreenon.ui;

import com.telmelin.keepscreenon.MonitorService;
import com.telmelin.keepscreenon.data.InstalledApp;

import java.util.List;

class RefreshAppsTask extends AppLoadTask
{
    RefreshAppsTask(AppListFragment appListFragment)
    {
        super(appListFragment);
    }

    @Override
    protected List<List<InstalledApp>> loadApps(Void... voids)
    {
        // Deletes all stored app information
        InstalledApp.deleteAll(InstalledApp.class);

        // The fragment may have detached while the task ran. In that case getActivity() is null
        // and the service start is skipped.
        if(fragment.getActivity() != null)
            MonitorService.startService(fragment.getActivity());

        return super.loadApps(voids);
    }
}
