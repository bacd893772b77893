package com.telmelin.keepscreenon;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import app.pivgroupmod.keepscreenon.R;

import com.telmelin.keepscreenon.data.InstalledApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class MonitorService extends Service implements ScreenListener {

  /**
   * 12 × 3,600,000 ms. maybeKeepAlive compares this against the wall clock.
   */
  public static long keepAliveInterval = 43200000; // 12 hours

  /**
   * Process names, taken before any ':' suffix, that findTopProcess never returns.
   */
  static List<String> ignoredProcesses = new ArrayList<>();
  static {
    ignoredProcesses.add("com.android.systemui");
    ignoredProcesses.add("android.process.media");
    ignoredProcesses.add("android.process.acore");
    ignoredProcesses.add("com.google.android.gms.persistent");
    ignoredProcesses.add("com.google.process.gapps");
    ignoredProcesses.add("com.google.android.gms.ui");
    ignoredProcesses.add("org.simalliance.openmobileapi.service");
    ignoredProcesses.add("com.telmelin.analytics");
  }

  /**
   * Minimum gap in ms between the last recorded activity and the snapshot posted on screen-on.
   */
  public static long screenOnDelay = 5000L;

  public static void startService(final Context context) {
    context.startService(new Intent(context, MonitorService.class));
  }

  private HandlerThread handlerThread;

  private android.app.AlarmManager alarmManager;
  Handler handler;
  PowerManager powerManager;
  PowerManager.WakeLock wakeLock;
  KeyguardManager keyguardManager;

  private SharedPreferences prefs;
  private ScreenStateReceiver screenStateReceiver;

  /**
   * Guards screenOnTask and keeps the screenOn flag in step with wake lock and notification
   * changes.
   */
  final Object screenLock = new Object();

  AppSnapshotRunnable screenOnTask = null;
  AtomicLong lastActiveTime = new AtomicLong(0);
  AtomicBoolean screenOn = new AtomicBoolean(false);

  private AtomicBoolean running = new AtomicBoolean(false);

  AtomicReference<Map<String, InstalledApp>> appCache = new AtomicReference<>();
  /**
   * Reverse order makes the first key the newest timestamp.
   */
  SortedMap<Long, UsageEvents.Event> usageEvents =
      new TreeMap<>(Collections.reverseOrder());

  UsageStats lastUsageStats = null;
  private final IBinder binder = new MonitorBinder(this);

  public void refreshAppCache() {
    new InstalledAppLoader(this).execute();
  }

  @Override public void onCreate() {
    super.onCreate();
    AppLogger.logInfo("onCreate()");

    // Set before anything else runs, so appCache.get() is never null. The loader later replaces
    // this empty map wholesale.
    appCache.set(new HashMap<String, InstalledApp>());

    prefs = PreferenceManager.getDefaultSharedPreferences(this);

    handlerThread = new HandlerThread("AppUsageServiceThread");
    handlerThread.start();
    // Snapshot tasks posted to handler run on this background thread, not the main thread.
    handler = new Handler(handlerThread.getLooper());

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      screenStateReceiver = new DisplayStateReceiver(this);
    } else {
      screenStateReceiver = new ScreenStateReceiver(this);
    }

    alarmManager = (android.app.AlarmManager) getSystemService(Context.ALARM_SERVICE);
    powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

    // With reference counting off, a single release() drops the lock however many times it was
    // acquired.
    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
        PowerManager.ON_AFTER_RELEASE, "keepscreenon");
    wakeLock.setReferenceCounted(false);

    // Send an intent to this service every hour
    Intent i = new Intent("com.telmelin.keepscreenon.keepalive");
    i.setComponent(new ComponentName(this, MonitorService.class));
    // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent. Registering the alarm
    // again replaces the previous one instead of adding a second.
    PendingIntent pi = PendingIntent.getService(this, 0, i,PendingIntent.FLAG_UPDATE_CURRENT);

    // ELAPSED_REALTIME does not wake the device, and the inexact schedule lets the system batch
    // deliveries. Each delivery lands in onStartCommand.
    alarmManager.setInexactRepeating(android.app.AlarmManager.ELAPSED_REALTIME,
        SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, pi);
    startMonitoring();
  }

  @Override public void onDestroy() {
    AppLogger.logInfo("onDestroy()");
    stopMonitoring();
    handlerThread.quit();
    super.onDestroy();
  }

  /**
   * Called for the explicit start and for every alarm delivery. After a sticky restart, intent can
   * be null.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    AppLogger.logInfo("onStartCommand() " + intent);

    maybeKeepAlive();
    refreshAppCache();
    // START_STICKY - restart the service if its process is killed.
    return START_STICKY;
  }

  /**
   * The running flag stops the receiver from being registered twice. The notification is shown
   * every time so the service stays in the foreground.
   */
  private void startMonitoring() {
    showScreenOffNotification();
    if (!running.get()) {
      running.set(true);
      screenStateReceiver.register(this);
    }
  }

  private void stopMonitoring() {
    if (running.get()) {
      running.set(false);
      screenStateReceiver.unregister();
    }
    screenOn.set(false);
    stopForeground(true);
    if (wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  final void showScreenOnNotification() {
    showNotification(getString(R.string.notification_on),
        R.drawable.ic_wb_sunny_black_24dp,
        Notification.PRIORITY_DEFAULT);
  }

  final void showScreenOffNotification() {
    showNotification(getString(R.string.notification_off),
        R.drawable.ic_brightness_3_black_24dp,
        Notification.PRIORITY_MIN);
  }

  private void showNotification(final String title, final int iconId, final int priority) {
    Notification noti = new NotificationCompat.Builder(this)
        .setContentTitle(title)
        .setSmallIcon(iconId)
        .setOngoing(true)
        .setPriority(priority)
        .setCategory(NotificationCompat.CATEGORY_STATUS)
        .build();
    // Both notifications share id 1, so the screen-on and screen-off notifications replace each
    // other.
    startForeground(1, noti);
  }

  @Override public IBinder onBind(Intent intent) {
    return binder;
  }

  /**
   * Only one snapshot task is pending at a time. For example, if the last activity was 2000 ms
   * ago, the delay is 3000 ms; otherwise it is the full 5000 ms.
   */
  @Override public void onScreenOn() {
    AppLogger.logInfo("screenOn()");

    synchronized (screenLock) {
      screenOn.set(true);
      if (screenOnTask == null) {
        screenOnTask = new AppSnapshotRunnable(this);
        long delay = screenOnDelay;
        long delta = SystemClock.elapsedRealtime() - lastActiveTime.get();
        if (delta < screenOnDelay) {
          delay = screenOnDelay - delta;
        }
        handler.postDelayed(screenOnTask, delay);
      }
    }
  }

  @Override public void onScreenOff() {
    AppLogger.logInfo("screenOff()");
    synchronized (screenLock) {
      screenOn.set(false);
      AppLogger.logInfo("Letting screen turn off");
      showScreenOffNotification();
      if (wakeLock.isHeld()) {
        wakeLock.release();
      }
    }
  }

  /**
   * Fires at most once per keepAliveInterval, and only while the screen is off. If the wall clock
   * moves backward, the difference goes negative and nothing fires. commit() writes synchronously,
   * so the next check sees the new stamp.
   */
  public void maybeKeepAlive() {
    long lastKeepAlive = prefs.getLong("last_keep_alive", 0);
    if (System.currentTimeMillis() - lastKeepAlive > keepAliveInterval
        && !screenStateReceiver.isScreenOn()) {
      AppLogger.logInfo("KeepAlive");
      Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
      prefs.edit().putLong("last_keep_alive", System.currentTimeMillis()).commit();
    }
  }

  /**
   * Returns the command name of the foreground app process with the lowest oom_score. Returns null
   * when nothing qualifies or /proc cannot be listed.
   */
  public static String findTopProcess() {
    String name = null;
    try {
      File[] files = new File("/proc").listFiles();
      int lowestOomScore = Integer.MAX_VALUE;
      for (int length = files.length, i = 0; i < length; i++) {
        File file = files[i];
        if (file.isDirectory()) {
          int pid;
          try {
            pid = Integer.parseInt(file.getName());
          } catch (NumberFormatException e) {
            continue;
          }
          try {
            String[] lines = readFile(String.format(Locale.US, "/proc/%d/cgroup", pid))
                .split("\n");
            String cpuaccLine = null, cpuLine = null;
            for (String line : lines) {
              if (line.startsWith("1:cpuacct:")) {
                cpuaccLine = line;
              } else if (line.startsWith("2:cpu:")) {
                cpuLine = line;
              }
            }
            if (cpuLine != null
                && cpuaccLine != null
                && cpuaccLine.endsWith(Integer.toString(pid))) {
              if (!cpuLine.endsWith("bg_non_interactive")) {
                String cmdline =
                    readFile(String.format(Locale.US, "/proc/%d/cmdline", pid))
                        .trim();
                if (cmdline.contains(":")) {
                  // "com.example:remote" becomes "com.example".
                  cmdline = cmdline.split(":")[0];
                }
                if (!ignoredProcesses.contains(cmdline)) {
                  // For a path like "/uid_10057/pid_1234", splitting on '/' and taking index 1
                  // gives "uid_10057", which yields 10057.
                  int uid = Integer.parseInt(cpuaccLine.split(":")[2].split("/")[1]
                      .replace("uid_", ""));
                  // Skip system uids
                  if (uid >= 1000 && uid <= 1038) {
                    continue;
                  }
                  // uid 10057 gives appId 57 and userId 0. A uid below 10000 gives a negative
                  // appId and is skipped.
                  int appId = uid - android.os.Process.FIRST_APPLICATION_UID;
                  int userId = 0;
                  while (appId > 100000) {
                    appId -= 100000;
                    userId++;
                  }
                  if (appId >= 0) {
                    File oomAdj =
                        new File(String.format(Locale.US, "/proc/%d/oom_score_adj", pid));
                    boolean hasOomAdj = oomAdj.canRead();
                    // A process whose oom_score_adj cannot be read still qualifies. Otherwise only
                    // an adjustment of 0 qualifies.
                    if (!hasOomAdj
                        || Integer.parseInt(readFile(oomAdj.getAbsolutePath()).trim())
                        == 0) {
                      int oom_score =
                          Integer.parseInt(
                              readFile(String.format(Locale.US, "/proc/%d/oom_score", pid))
                                  .trim());
                      // Strictly lower wins, so on a tie the first pid listed is kept.
                      if (oom_score < lowestOomScore) {
                        lowestOomScore = oom_score;
                        name = cmdline;
                      }
                    }
                  }
                }
              }
            }
          } catch (IOException e) {
            AppLogger.logInfoWithThrowable(e.getMessage(), e);
          } catch (NumberFormatException e) {
            AppLogger.logInfoWithThrowable(e.getMessage(), e);
          } catch (Exception e) {
            // Replaces the pid in the path so messages from different processes look identical.
            AppLogger.logDebugWithThrowable(
                e.getMessage().replaceAll("/proc/\\d+/cgroup", "/proc/<PID>/cgroup"),
                e);
          }
        }
      }
    } catch (Exception e) {
      AppLogger.logThrowableDebug(e);
    }
    return name;
  }

  /**
   * Joins lines with '\n' and adds no trailing newline. An empty file yields the text "null",
   * because the first readLine result is appended as is.
   */
  private static String readFile(String path) throws IOException {
    BufferedReader reader = null;
    StringBuilder output = new StringBuilder();
    try {
      reader = new BufferedReader(new FileReader(path));
      output.append(reader.readLine());
      String line;
      for (; (line = reader.readLine()) != null; output.append('\n').append(line)) ;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          AppLogger.logThrowableDebug(e);
        }
      }
    }
    return output.toString();
  }
}
