/*
 * Drives MonitorService under Robolectric through its real entry points (start command, system
 * broadcasts, display state changes, alarms) and checks the wake lock, foreground notification
 * title, app cache and keep-alive stamp it leaves behind. Helpers seed the app database and the
 * usage-stats shadow before start(), since the service reads both when it starts. runFor then
 * advances only the service's own handler looper, where its periodic foreground check runs.
 * AsyncTask work runs inline, so database loads finish before the assertions.
 */
package com.telmelin.keepscreenon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import app.pivgroupmod.keepscreenon.R;
import com.telmelin.keepscreenon.data.InstalledApp;
import com.telmelin.keepscreenon.ui.AppListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MonitorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AsyncTask background work runs synchronously on the caller, so any load the service or
        // activity starts has finished by the next looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private ServiceController<MonitorService> start() {
        ServiceController<MonitorService> controller =
                Robolectric.buildService(MonitorService.class).create().startCommand(0, 1);
        // Idling the main looper delivers what onCreate and onStartCommand posted there, such as
        // broadcast receiver registration, before a test sends anything.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void store(String pkg, boolean keepScreenOn) {
        InstalledApp row = new InstalledApp();
        row.setPackagename(pkg);
        row.setKeepscreenon(keepScreenOn);
        row.save();
    }

    private void inFront(String pkg) {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // This single stats entry has a last-used time of 1000 and an interval far wider than the
        // test clock, which makes this package the most recent one the service can find.
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).setLastTimeUsed(1000).build());
    }

    private static void runFor(MonitorService service, long millis) {
        // Advances the clock of the service's handler looper by millis and runs every message due
        // in that span; the main looper is not idled here.
        shadowOf(service.handler.getLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String title(MonitorService service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        return n.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void markedAppInFrontHoldsWakeLockAndShowsOn() {
        store("org.example.game", true);
        inFront("org.example.game");
        MonitorService service = start().get();
        // One full screenOnDelay lets the first scheduled check see the marked app and acquire the
        // lock.
        runFor(service, MonitorService.screenOnDelay);
        assertTrue(service.wakeLock.isHeld());
        assertEquals(app.getString(R.string.notification_on), title(service));
    }

    @Test
    public void unmarkedAppInFrontReleasesAndShowsOff() {
        store("org.example.mail", false);
        inFront("org.example.mail");
        MonitorService service = start().get();
        // Acquiring the lock first shows that the check actively releases a held lock rather than
        // just never taking it.
        service.wakeLock.acquire();
        runFor(service, MonitorService.screenOnDelay);
        assertFalse(service.wakeLock.isHeld());
        assertEquals(app.getString(R.string.notification_off), title(service));
    }

    @Test
    public void screenOffAndDaydreamRelease() {
        store("org.example.game", true);
        inFront("org.example.game");
        MonitorService service = start().get();
        // Both actions are checked on one service. Each round first turns the screen on and waits
        // a delay so the lock is held again, which proves the release comes from that action
        // alone.
        for (String action : new String[] {Intent.ACTION_SCREEN_OFF, Intent.ACTION_DREAMING_STARTED}) {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            runFor(service, MonitorService.screenOnDelay);
            assertTrue(service.wakeLock.isHeld());
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(action, service.wakeLock.isHeld());
            assertEquals(app.getString(R.string.notification_off), title(service));
        }
    }

    @Test
    public void displayChangeFollowsDisplayState() {
        MonitorService service = start().get();
        ShadowDisplay.getDefaultDisplay();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(android.view.Display.STATE_OFF);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.screenOn.get());
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(android.view.Display.STATE_ON);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.screenOn.get());
    }

    @Test
    public void bootStartsMonitorService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        boolean started = false;
        // Drains the whole started-service queue, because the boot receiver may start other
        // services too; only the component class name is compared.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            started |= i.getComponent() != null && i.getComponent().getClassName().equals(MonitorService.class.getName());
        assertTrue(started);
    }

    @Test
    public void keepAliveAlarmRedeliversToTheService() {
        start();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The keep-alive alarm repeats every 3,600,000 ms, which is one hour.
        assertEquals(3600000, alarm.getIntervalMs());
        Intent keepAlive = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.telmelin.keepscreenon.keepalive", keepAlive.getAction());
        assertEquals(MonitorService.class.getName(), keepAlive.getComponent().getClassName());
    }

    @Test
    public void toggleInListReachesServiceCache() {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ServiceController<MonitorService> controller = start();
        // The cache is filled at start, before the list exists, so the package has no entry yet.
        assertFalse(controller.get().appCache.get().containsKey("org.example.game"));

        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.installed_app_recyclerview);
        // Row 0 is the downloaded header, row 1 the app.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = null;
        // Keeps only the last started-service intent, the one the tap sent, and delivers it as a
        // second start command the way the system would.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) restart = i;
        controller.withIntent(restart).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().appCache.get().get("org.example.game").isKeepscreenon());
    }

    @Test
    public void screenOnWaitsOutTheRestOfTheDelay() {
        MonitorService service = start().get();
        // Lets one check run, so lastActiveTime holds a real time before the screen goes off.
        runFor(service, MonitorService.screenOnDelay);
        service.onScreenOff();
        // A full delay passes while the screen is off without a check updating lastActiveTime, so
        // lastRun below is the time of that earlier check.
        runFor(service, MonitorService.screenOnDelay);
        long lastRun = service.lastActiveTime.get();
        // Moves the clock to exactly 2000 ms after the last check before turning the screen back
        // on.
        runFor(service, lastRun + 2000 - SystemClock.elapsedRealtime());
        service.onScreenOn();
        // At this point 2000 + (screenOnDelay - 2001) = screenOnDelay - 1 ms have passed since the
        // last check, so no check may have run yet; turning the screen on does not restart the
        // full delay.
        runFor(service, MonitorService.screenOnDelay - 2001);
        assertEquals(lastRun, service.lastActiveTime.get());
        runFor(service, 1);
        // One more millisecond reaches screenOnDelay after the last check, and the check runs at
        // exactly that time.
        assertEquals(SystemClock.elapsedRealtime(), service.lastActiveTime.get());
    }

    @Test
    public void keepAliveOnlyWhileScreenOffAndOncePerInterval() {
        MonitorService service = start().get();
        assertNull(ShadowToast.getLatestToast());
        service.onScreenOff();
        // The screen is set off in three places at once: the service's own flag, the default
        // display state and PowerManager interactivity.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(android.view.Display.STATE_OFF);
        shadowOf(app.getSystemService(android.os.PowerManager.class)).setIsInteractive(false);
        service.maybeKeepAlive();
        // The first call shows one toast and stamps last_keep_alive in the default preferences.
        assertEquals(1, ShadowToast.shownToastCount());
        long stamp = PreferenceManager.getDefaultSharedPreferences(app).getLong("last_keep_alive", 0);
        assertTrue(stamp > 0);
        // A second call right away falls inside the interval since the stamp, so the toast count
        // stays at one.
        service.maybeKeepAlive();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void procFallbackFindsNothingWhereProcDiffers() {
        // This machine's /proc has no Android cgroup lines, so no process qualifies.
        assertNull(MonitorService.findTopProcess());
    }
}
