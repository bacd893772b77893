/*
 * Checks how a receiver handles location provider change broadcasts. It sends a
 * LocationProvidersChanged hit naming the best enabled provider, at most once a second while that
 * provider stays the same. A change of best provider is sent at once.
 */
package com.telmelin.sdk.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Looper;

import com.telmelin.sdk.service.Hits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the receiver's System.currentTimeMillis follows Robolectric's clock.
@Config(instrumentedPackages = "com.telmelin.sdk.receivers")
public class SettingsReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void providersChanged() {
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sentAtMostOnceASecondUnlessTheProviderChanges() throws Exception {
        Hits.reset();
        LocationManager locations = app.getSystemService(LocationManager.class);
        String first = locations.getBestProvider(new Criteria(), true);
        // The clock is moved on before the first broadcast so that it falls more than a second
        // after time zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));

        providersChanged();
        // Same instant as the broadcast before, so this one sends nothing.
        providersChanged();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Exactly one second after the first send, so this broadcast is sent: a gap of a full
        // second passes the limit.
        providersChanged();
        // Turning the provider off broadcasts the change at once, with a new best provider.
        shadowOf(locations).setProviderEnabled(first, false);
        shadowOf(Looper.getMainLooper()).idle();
        String next = locations.getBestProvider(new Criteria(), true);
        assertNotEquals(first, next);

        Hits.await("ea=LocationProvidersChanged,", "cd1=" + next + ",");
        // Two hits name the first provider, one at the start and one a second later; the repeat
        // between them was dropped.
        assertEquals(2, Hits.matching("ea=LocationProvidersChanged,", "cd1=" + first + ",").size());
    }
}
