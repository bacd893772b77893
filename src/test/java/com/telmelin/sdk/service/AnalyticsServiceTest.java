/*
 * Tests the analytics service end to end under Robolectric against LocalHttpsServer. Messages
 * stored in DatabaseManager are uploaded and deleted when accepted, and kept on a failed upload or
 * without a network. Uploads are spaced by the configured API minimum. A signal reading ends the
 * collection wait early, and scheduling sets one repeating alarm. Each test resets hits, trusts
 * the test certificate and initializes the service. start then drives the service as the platform
 * would and drains its worker looper, so its work is finished before the assertions.
 */
package com.telmelin.sdk.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.CellInfo;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.telmelin.sdk.config.SdkConfig;
import com.telmelin.sdk.database.DatabaseManager;
import com.telmelin.sdk.database.Message;
import com.telmelin.sdk.network.LocalHttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;

/**
 * Conscrypt is off so that the JDK TLS provider reads the trust store properties set by
 * LocalHttpsServer.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// Instrumented, so that the service's System.currentTimeMillis follows Robolectric's clock.
@Config(instrumentedPackages = "com.telmelin.sdk.service")
public class AnalyticsServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SdkConfig config = new SdkConfig(app);
    private TelephonyManager telephony;

    @Before
    public void setUp() throws Exception {
        Hits.reset();
        LocalHttpsServer.trustCertificate();
        AnalyticsService.initialize(app);
        telephony = app.getSystemService(TelephonyManager.class);
        // An empty cell list by default keeps collected cells out of the database, so the stored
        // counts come only from what each test sets up.
        shadowOf(telephony).setAllCellInfo(Collections.<CellInfo>emptyList());
    }

    @After
    public void tearDown() {
        LocalHttpsServer.untrustCertificate();
    }

    /** Starts the service with the intent as Android does and waits for its worker thread. */
    private void start(Intent intent) {
        // startCommand(0, 1) passes no flags and start id 1.
        AnalyticsService service = Robolectric.buildService(AnalyticsService.class, intent).create().startCommand(0, 1).get();
        // The service queues its work on a private looper held in mServiceLooper; idling it runs
        // everything queued before returning.
        Looper worker = ReflectionHelpers.getField(service, "mServiceLooper");
        shadowOf(worker).idle();
    }

    private static int stored() throws Exception {
        return DatabaseManager.getInstance().getAllMessages().size();
    }

    @Test
    public void connectivityChangeUploadsAndDeletesStoredMessages() throws Exception {
        byte[] payload = {7, 8, 9};
        DatabaseManager.getInstance().insert(new Message(payload));
        try (LocalHttpsServer server = new LocalHttpsServer(app)) {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            // The broadcast may start other services too, so started intents are taken in order
            // until one targets AnalyticsService.
            Intent started;
            do {
                started = shadowOf(app).getNextStartedService();
            } while (!AnalyticsService.getServiceComponent(app).equals(started.getComponent()));

            start(started);

            assertEquals(1, server.bodies.size());
            assertArrayEquals(payload, server.bodies.get(0));
            assertEquals(0, stored());
        }
    }

    @Test
    public void collectedCellsAreStoredAndKeptWithoutNetwork() throws Exception {
        // Robolectric's builders give one GSM and one LTE cell with default values, and each is
        // stored as one message, which gives the count of two.
        shadowOf(telephony).setAllCellInfo(Arrays.<CellInfo>asList(
                CellInfoGsmBuilder.newBuilder().build(), CellInfoLteBuilder.newBuilder().build()));
        // With the permission granted but no active network, the service treats itself as offline,
        // so it keeps the cells and the server receives nothing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        try (LocalHttpsServer server = new LocalHttpsServer(app)) {
            start(new Intent());

            assertEquals(2, stored());
            assertEquals(0, server.bodies.size());
        }
    }

    @Test
    public void rejectedMessagesStayAndUploadsWaitForApiMinimum() throws Exception {
        DatabaseManager.getInstance().insert(new Message(new byte[] {1}));
        try (LocalHttpsServer server = new LocalHttpsServer(app)) {
            // Status 500 makes the upload fail: the body still reaches the server, but the message
            // stays stored.
            server.status = 500;
            start(new Intent());
            assertEquals(1, server.bodies.size());
            assertEquals(1, stored());

            server.status = 200;
            // One second short of apiMinMillis after the first attempt, so nothing is uploaded
            // even though the server now accepts.
            ShadowSystemClock.advanceBy(Duration.ofMillis(config.apiMinMillis - 1000));
            start(new Intent());
            assertEquals(1, server.bodies.size());

            // Exactly apiMinMillis has now passed, which is enough: the upload goes out and the
            // accepted message is deleted.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
            start(new Intent());
            assertEquals(2, server.bodies.size());
            assertEquals(0, stored());
        }
    }

    @Test
    public void signalReadingFromTheListenerEndsTheWait() throws Exception {
        // Wall-clock time, since the polling loop below really sleeps.
        Instant began = Instant.now();
        AnalyticsService service = Robolectric.buildService(AnalyticsService.class, new Intent()).create().startCommand(0, 1).get();
        PhoneStateListener listener;
        // The listener is registered after startCommand returns, so the test polls until the
        // telephony shadow holds one.
        while ((listener = shadowOf(telephony).getListener()) == null) {
            Thread.sleep(10);
        }
        // The platform hands readings to the listener's binder callback, which runs it on the listener's looper.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(listener, "callback"), "onSignalStrengthsChanged",
                ClassParameter.from(SignalStrength.class, SignalStrengthBuilder.newBuilder().build()));
        // Idling the main looper delivers the reading to the listener, and idling the worker then
        // lets the service finish its run.
        shadowOf(Looper.getMainLooper()).idle();
        Looper worker = ReflectionHelpers.getField(service, "mServiceLooper");
        shadowOf(worker).idle();

        // Finishing in under half of waitMaxMillis shows that the reading, not the timeout, ended
        // the wait.
        assertTrue(Duration.between(began, Instant.now()).toMillis() < config.waitMaxMillis / 2);
    }

    @Test
    public void ensureScheduledSetsOneInexactRepeatingAlarmForTheService() {
        AnalyticsService.ensureScheduled(app);
        // The second call checks that scheduling again does not add another alarm.
        AnalyticsService.ensureScheduled(app);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // ELAPSED_REALTIME counts time since boot without waking the device; the alarm first fires
        // checkMinMillis from now and then repeats every checkMaxMillis.
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(SystemClock.elapsedRealtime() + config.checkMinMillis, alarm.getTriggerAtMs());
        assertEquals(config.checkMaxMillis, alarm.getIntervalMs());
        // The pending intent starts the service directly rather than sending a broadcast.
        assertTrue(shadowOf(alarm.operation).isService());
        assertEquals(AnalyticsService.getServiceComponent(app), shadowOf(alarm.operation).getSavedIntent().getComponent());
    }
}
