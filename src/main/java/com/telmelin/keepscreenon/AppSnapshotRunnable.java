/*
 * Periodically decides whether the service's wake lock should keep the screen on, based on which
 * packages are in the foreground. Each run holds the service's screenLock while it finds the
 * foreground packages and checks them against the service's app cache and keyguard state. It then
 * acquires or releases the lock, shows the matching notification, records the time, and reposts
 * itself on the service handler while the screen is on. Foreground detection tries usage stats on
 * API 21 and above, then older ActivityManager calls, then /proc, each only when the earlier ones
 * found nothing. Between runs, the service's lastUsageStats and usageEvents keep the chosen usage
 * entry and the interaction events already used to skip entries.
 */
package com.telmelin.keepscreenon;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.telmelin.keepscreenon.data.InstalledApp;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class AppSnapshotRunnable implements Runnable {

    /**
     * Service whose locks, handler, cache and usage state this task reads and updates on every
     * run.
     */
    final MonitorService service;
    /**
     * Obtained once in the constructor and reused by both ActivityManager fallbacks.
     */
    private ActivityManager activityManager;

    public AppSnapshotRunnable(MonitorService service) {
        this.service = service;

        // create an activity manager in order to get running processes
        activityManager =
                (ActivityManager) service.
                        getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public void run() {
        // Holding screenLock makes the wake-lock update, the timestamp and the rescheduling
        // decision one step with respect to any other code locking the same object.
        synchronized (service.screenLock) {
            AppLogger.logInfo("AppSnapshotRunnable run()");

            updateScreenWakeLock();

            // Uses the monotonic elapsed-realtime clock, which does not jump when the wall clock
            // is changed.
            service.lastActiveTime.set(SystemClock.elapsedRealtime());

            // When the screen is off the loop ends here, because screenOnTask is cleared and
            // nothing is reposted; otherwise this same instance runs again after screenOnDelay.
            if (!service.screenOn.get()) {
                service.screenOnTask = null;
            } else {
                service.handler.postDelayed(this, MonitorService.screenOnDelay);
            }
        }
    }

    /**
     * Acts once per foreground package, so an empty set changes nothing and the lock and
     * notification stay as the last run left them. Each package acquires or releases on its own,
     * so when several are found, the one visited last in HashSet order decides the final state.
     */
    private void updateScreenWakeLock() {
        for (String foregroundPackage : getForegroundPackages()) {
            AppLogger.logInfo("Foreground: " + foregroundPackage);

            Map<String, InstalledApp> appCacheMap = service.appCache.get();

            // The screen stays on only when it is on, the keyguard is not restricting input, and
            // the cache has an entry for the package that is flagged keepscreenon; a package
            // missing from the cache counts as not flagged.
            if (service.screenOn.get()
                    && !service.keyguardManager.inKeyguardRestrictedInputMode()
                    && appCacheMap.containsKey(foregroundPackage)
                    && appCacheMap.get(foregroundPackage).isKeepscreenon()){
                AppLogger.logInfo("Keeping screen on");
                // Acquires only when not already held, so repeated runs every screenOnDelay keep a
                // single acquisition.
                if (!service.wakeLock.isHeld()) {
                    service.wakeLock.acquire();
                }
                service.showScreenOnNotification();

            } else {
                AppLogger.logInfo("Letting screen turn off");
                service.showScreenOffNotification();
                // Releasing only while held avoids releasing an unheld lock on consecutive runs
                // that keep finding unflagged apps.
                if (service.wakeLock.isHeld()){
                    service.wakeLock.release();
                }
            }
        }
    }

    /**
     * Returns the packages taken to be in the foreground, possibly none; each fallback runs only
     * while the set is still empty.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Set<String> getForegroundPackages() {
        Set<String> foregroundPackageNames = new HashSet<String>();

        // find what is running in the foreground

        // try to use UsageStatsManager to determine what's running
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                AppLogger.logInfo("Trying usage stats");
                UsageStatsManager usageStatsManager = (UsageStatsManager) service.getSystemService(Context.USAGE_STATS_SERVICE);
                long currentTimeMillis = System.currentTimeMillis();
                // Reads events from the last 1,000,000 ms (about 16.7 minutes), which are used
                // below to spot user-interaction events.
                UsageEvents usageEvents = usageStatsManager.queryEvents(currentTimeMillis-1000*1000, currentTimeMillis);

                // Keyed by timestamp in reverse order, so iteration goes newest first; two events
                // with the same timestamp collapse into the one read later.
                SortedMap<Long, UsageEvents.Event> sortedUsageEvents = new TreeMap<Long, UsageEvents.Event>(Collections.reverseOrder());
                while (usageEvents.hasNextEvent()) {
                    // A fresh Event is needed each time because getNextEvent fills the object it
                    // is given, and reusing one would make every map value the same object.
                    UsageEvents.Event event = new UsageEvents.Event();
                    usageEvents.getNextEvent(event);
                    sortedUsageEvents.put(event.getTimeStamp(), event);
                }

                for (Map.Entry<Long, UsageEvents.Event> s : sortedUsageEvents.entrySet()) {
                    AppLogger.logInfo("UsageEvent: " + s.getValue().getPackageName() + " "+ s.getValue().getEventType() + " "  + s.getValue().getTimeStamp());
                }
                AppLogger.logInfo("----------");

                // Stats over the last 300,000 ms (5 minutes); the call may return null, which
                // skips usage-stats detection.
                List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(
                        UsageStatsManager.INTERVAL_DAILY,
                        currentTimeMillis-1000*300,
                        currentTimeMillis);

                if (usageStatsList != null) {
                    // Also newest first, keyed by last-used time, so entries that share a time
                    // keep only the later one in list order.
                    SortedMap<Long, UsageStats> sortedUsageStats = new TreeMap<Long, UsageStats>(Collections.reverseOrder());
                    for (UsageStats stats : usageStatsList) {
                        sortedUsageStats.put(stats.getLastTimeUsed(), stats);
                    }
                    // Re-adds the previously chosen entry when its time is absent, so the last
                    // known foreground app stays a candidate after it drops out of the 5-minute
                    // window, e.g. an app last used 6 minutes ago that is still on screen.
                    if (service.lastUsageStats != null && !sortedUsageStats.containsKey(service.lastUsageStats.getLastTimeUsed())) {
                        sortedUsageStats.put(service.lastUsageStats.getLastTimeUsed(), service.lastUsageStats);
                    }

                    for(Map.Entry<Long, UsageStats> s : sortedUsageStats.entrySet()) {
                        AppLogger.logInfo("UsageStats: " + s.getValue().getPackageName() + " "+ s.getValue().getLastTimeStamp() + " "  + s.getValue().getLastTimeUsed());
                    }
                    AppLogger.logInfo("----------");
                    AppLogger.logInfo("----------");
                    String newForegroundPackageName = null;

                    // search sortedUsageStats (newest first) for an entry whose last use
                    // does not match an event of type 7 (user interaction)
                    if (!sortedUsageStats.isEmpty()) {
                        // Takes the newest entry whose last-used time has no matching
                        // user-interaction event; the match is by timestamp only, not by package.
                        // Example: with A at 5000, B at 4000 and an interaction event at 5000, A
                        // is skipped and B is returned if B has no match.
                        for (Map.Entry<Long, UsageStats> stats : sortedUsageStats.entrySet()) {
                            boolean foundUserInteraction = false;
                            // Checks events remembered from earlier runs first, since those may
                            // have aged out of the 1000-second query.
                            for (Map.Entry<Long, UsageEvents.Event> event : service.usageEvents.entrySet()) {
                                if (event.getValue().getEventType() == UsageEvents.Event.USER_INTERACTION &&
                                        event.getValue().getTimeStamp() == stats.getValue().getLastTimeUsed()) {
                                    foundUserInteraction = true;
                                    AppLogger.logInfo("Skipping from stored stats " + stats.getValue().getPackageName());
                                    break;
                                }
                            }
                            if (!foundUserInteraction) {
                                // Then scans the fresh events newest first; a match found here is
                                // stored in the service for later runs.
                                for (Map.Entry<Long, UsageEvents.Event> event : sortedUsageEvents.entrySet()) {
                                    // only look at events after the most recent move to foreground
                                    if (event.getValue().getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                                        break;
                                    }
                                    if (event.getValue().getEventType() == UsageEvents.Event.USER_INTERACTION &&
                                            event.getValue().getTimeStamp() == stats.getValue().getLastTimeUsed()) {
                                        service.usageEvents.put(event.getValue().getTimeStamp(), event.getValue());
                                        AppLogger.logInfo("Skipping from stats " + stats.getValue().getPackageName());
                                        foundUserInteraction = true;
                                        break;
                                    }
                                }
                            }
                            if (!foundUserInteraction) {
                                // Remembered events are cleared only when the chosen entry
                                // changes, so they accumulate while the same entry keeps winning.
                                if (service.lastUsageStats == null || service.lastUsageStats.getLastTimeUsed() != stats.getValue().getLastTimeUsed()) {
                                    service.lastUsageStats = stats.getValue();
                                    service.usageEvents.clear();
                                }
                               newForegroundPackageName = stats.getValue().getPackageName();
                                break;
                            }
                        }
                    }
                    AppLogger.logInfo("Foreground app from usage stats: " + newForegroundPackageName);
                    if (newForegroundPackageName != null) {
                        foregroundPackageNames.add(newForegroundPackageName);
                    }
                }
            } catch (Exception e) {
                // we'll just have to use old methods
                AppLogger.logThrowable(e);
            }
        }

        // At most one of these two branches runs: getRunningTasks below API 21, and
        // getRunningAppProcesses only on API 21 and 22 when the release string does not contain
        // "5.1.".
        if (foregroundPackageNames.size() == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                AppLogger.logInfo("Using getRunningTasks()");
                ActivityManager.RunningTaskInfo runningTaskInfo =
                        getRunningTaskInfo();

                if (runningTaskInfo == null || runningTaskInfo.topActivity == null) {
                    AppLogger.logDebug("Could not get foreground task info.");
                    // Returning here also skips the /proc fallback, so a missing task yields an
                    // empty set.
                    return foregroundPackageNames;
                }
                String topPackageName = runningTaskInfo.topActivity.getPackageName();
                foregroundPackageNames.add(topPackageName);
            } catch (Exception e) {
                AppLogger.logThrowableDebug(e);
            }
        } else if (foregroundPackageNames.size() == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !Build.VERSION.RELEASE.contains("5.1.")) {
            // detect the foreground app by the processState field
            // of the getRunningAppProcesses api
            try {
                AppLogger.logInfo("Using getRunningAppProcesses()");
                ActivityManager.RunningAppProcessInfo appProcessInfo = this.getRunningAppProcessInfo();
                if (appProcessInfo != null && appProcessInfo.pkgList != null) {
                    // Adds every package that shares the foreground process, except those in
                    // ignoredProcesses.
                    for (String s : appProcessInfo.pkgList) {
                        if (!MonitorService.ignoredProcesses.contains(s)) {
                            foregroundPackageNames.add(s);
                        } else {
                            AppLogger.logInfo("Not adding blacklisted process: " + s);
                        }
                    }

                } else {
                    AppLogger.logDebug("Could not get foreground process info.");
                }
            } catch (Exception e) {
                AppLogger.logThrowableDebug(e);
            }
        }

        if (foregroundPackageNames.size() == 0) {
            try {
                AppLogger.logInfo("Using /proc");
                // Last resort, tried on any API level whenever all earlier methods left the set
                // empty.
                String foundProcess = MonitorService.findTopProcess();
                // only add the found process if the screen is on
                if (foundProcess != null && service.powerManager.isScreenOn()) {
                    foregroundPackageNames.add(foundProcess);
                }
            } catch (Exception e) {
                AppLogger.logThrowableDebug(e);
            }
        }
        return foregroundPackageNames;
    }

    /**
     * Gets the current foreground task, or null if none was found.
     */
    private ActivityManager.RunningTaskInfo getRunningTaskInfo() {
        ActivityManager.RunningTaskInfo result = null;
        // Asks for at most one task; a null list is logged as an error, while an empty one just
        // yields null.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);

        if (runningTasks == null) {
            AppLogger.logError("Error: runningTasks is null");
        } else if (runningTasks.size() > 0) {
            result = runningTasks.get(0);
        }

        return result;
    }

    /**
     * Finds a foreground process whose hidden processState field equals 2,
     * or returns null if none was found.
     */
    private ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo() {
        try {
            // Reads a field outside the public SDK by reflection; if the platform lacks it,
            // NoSuchFieldException ends the search with null.
            Field field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            // Returns the first process of foreground importance, in list order, whose state
            // matches; any later matches are ignored.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Integer state = null;
                    try {
                        // If reading fails, state stays null and this process is passed over.
                        state = field.getInt(appProcess);
                    } catch (IllegalAccessException e) {
                        AppLogger.logThrowableDebug(e);
                    }

                    if (state != null && state == 2) {
                        return appProcess;
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            AppLogger.logThrowableDebug(e);
        }

        return null;
    }

}
