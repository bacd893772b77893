package com.telmelin.keepscreenon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telmelin.keepscreenon.ui.AppListFragment;

public class BootReceiver extends BroadcastReceiver {

  /**
   * Starts the monitor for any broadcast received here. The usage-stats check is logged only on
   * KitKat and later.
   */
  @Override public void onReceive(Context context, Intent intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      AppLogger.logInfo("Usage Stats Enabled: " +
          AppListFragment.hasUsageStatsAccess(context));
    }
    MonitorService.startService(context);
  }
}
