package com.telmelin.keepscreenon.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.telmelin.keepscreenon.data.InstalledApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the installed apps with their stored settings in the background, then shows them in the
 * fragment's list: suggested (on), downloaded and system apps, each sorted by label.
 */
class AppLoadTask extends AsyncTask<Void, Void, List<List<InstalledApp>>>
{
    final AppListFragment fragment;

    /**
     * Taken while the fragment is attached, because the load may still run after it detaches.
     */
    private final String ownPackage;

    AppLoadTask(AppListFragment appListFragment)
    {
        fragment = appListFragment;
        ownPackage = appListFragment.getActivity().getPackageName();
    }

    @Override
    protected List<List<InstalledApp>> doInBackground(Void... voids)
    {
        return loadApps(voids);
    }

    /**
     * Matches every installed package, less the excluded ones and this app, to its stored row,
     * storing a new row for a package seen for the first time.
     *
     * @return the suggested, downloaded and system apps, in that order
     */
    protected List<List<InstalledApp>> loadApps(Void... voids)
    {
        Map<String, InstalledApp> stored = new HashMap<>();
        for (InstalledApp app : InstalledApp.listAll(InstalledApp.class))
            stored.put(app.getPackagename(), app);

        List<InstalledApp> suggestedApps = new ArrayList<>();
        List<InstalledApp> downloadedApps = new ArrayList<>();
        List<InstalledApp> systemApps = new ArrayList<>();

        for (PackageInfo packageInfo : AppListFragment.getInstalledPackageList(fragment.packageManager, 0))
        {
            if (AppListFragment.excludedPackages.contains(packageInfo.packageName) || packageInfo.packageName.equals(ownPackage))
                continue;

            InstalledApp app = stored.get(packageInfo.packageName);
            if (app == null)
            {
                app = new InstalledApp(packageInfo.applicationInfo);
                app.save();
            }
            app.setApplicationInfo(packageInfo.applicationInfo);
            app.populateLabel(fragment.packageManager);

            if (app.isKeepscreenon())
                suggestedApps.add(app);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                downloadedApps.add(app);
            else
                systemApps.add(app);
        }

        Comparator<InstalledApp> byLabel = new Comparator<InstalledApp>()
        {
            @Override
            public int compare(InstalledApp a, InstalledApp b)
            {
                return a.getAppname().compareToIgnoreCase(b.getAppname());
            }
        };
        Collections.sort(suggestedApps, byLabel);
        Collections.sort(downloadedApps, byLabel);
        Collections.sort(systemApps, byLabel);

        List<List<InstalledApp>> lists = new ArrayList<>();
        lists.add(suggestedApps);
        lists.add(downloadedApps);
        lists.add(systemApps);
        return lists;
    }

    @Override
    protected void onPostExecute(List<List<InstalledApp>> lists)
    {
        // The fragment may have detached while the apps loaded: then there is no list to fill.
        if (fragment.getActivity() == null)
            return;

        boolean showSystemApps = fragment.preferences.getBoolean("show_system_apps", false);
        fragment.adapter = new AppListAdapter(fragment, lists.get(0), lists.get(1), showSystemApps ? lists.get(2) : null);
        fragment.recyclerView.setAdapter(fragment.adapter);

        if (!fragment.showIntroIfNeeded())
            fragment.showUsageAccessPrompt();
    }
}
