package com.telmelin.keepscreenon;

import android.os.AsyncTask;

import com.telmelin.keepscreenon.data.InstalledApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class InstalledAppLoader
    extends AsyncTask<Void, Void, Map<String, InstalledApp>> {

  final MonitorService service;

  InstalledAppLoader(final MonitorService service) {
    this.service = service;
  }

  @Override
  protected Map<String, InstalledApp> doInBackground(final Void... params) {
    return loadInstalledApps(params);
  }

  @Override
  protected void onPostExecute(final Map<String, InstalledApp> installedApps) {
    storeInstalledApps(installedApps);
  }

  /**
   * Runs on a background thread. If two stored apps share a package name, the later one replaces
   * the earlier one.
   */
  protected Map<String, InstalledApp> loadInstalledApps(final Void... params) {
    final Map<String, InstalledApp> map = new HashMap<>();
    final List<InstalledApp> apps = InstalledApp.listAll(InstalledApp.class);
    for (InstalledApp app : apps) {
      map.put(app.getPackagename(), app);
    }
    return map;
  }

  /**
   * Runs on the main thread. Swapping the whole map means readers see either the old map or the
   * new one, never a partly built one.
   */
  protected void storeInstalledApps(final Map<String, InstalledApp> map) {
    super.onPostExecute(map);
    service.appCache.set(map);
  }
}
