/*
 * Pins down the rules of NetworkUtils and ReflectionUtils under Robolectric: which hosts and MAC
 * addresses pass, how files and /proc paths are read, when the network counts as available, and
 * how objects are turned into JSON or read through reflection. Each test feeds edge cases, such as
 * a zone suffix, a byte order mark or a wrongly typed field, and asserts the result.
 */
package com.telmelin.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.telmelin.sdk.exception.SdkFailureException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * Reflection target: big is a boxed Long, which getIntField must reject, and twice takes an
     * argument, unlike the getters.
     */
    static class Sample {
        private int count = 3;
        private Long big = 4L;
        private String name = "cell";
        public int getCount() { return count; }
        public String getName() { return name; }
        public int twice(int x) { return 2 * x; }
    }

    @Test
    public void hostsAreNormalizedOrRejected() {
        assertEquals("10.0.0.1", NetworkUtils.normalizeHost(" 10.0.0.1 "));
        // Upper-case IPv6 comes back lower-cased with its %wlan0 zone dropped; a hostname gives
        // null.
        assertEquals("fe80::1", NetworkUtils.normalizeHost("FE80::1%wlan0"));
        assertNull(NetworkUtils.normalizeHost("example.org"));
        // 300 lies outside the 0 to 255 range of an IPv4 part.
        assertFalse(NetworkUtils.isValidHost("300.1.1.1"));
    }

    @Test
    public void macAddressesNeedSixHexPairs() {
        // Colons and dashes both pass and case does not matter; five pairs fail.
        assertTrue(NetworkUtils.isMacAddress("0a:FF:00:11:22:33"));
        assertTrue(NetworkUtils.isMacAddress("0a-ff-00-11-22-33"));
        assertFalse(NetworkUtils.isMacAddress("0a:ff:00:11:22"));
    }

    @Test
    public void readFileDropsUtf8ByteOrderMark() throws Exception {
        File file = File.createTempFile("bom", ".txt");
        // EF BB BF is the UTF-8 byte order mark and C3 A9 is é in UTF-8, so the expected "hé"
        // shows the file is decoded as UTF-8 with the mark removed.
        Files.write(file.toPath(), new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'h', (byte) 0xC3, (byte) 0xA9});
        assertEquals("h\u00e9", NetworkUtils.readFile(file.getPath()));
        // procPath joins its parts with slashes under /proc.
        assertEquals("/proc/net/arp", NetworkUtils.procPath(new String[] {"net", "arp"}));
    }

    @Test
    public void networkIsAvailableOnlyWhenConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Without the permission to ask, the network counts as available.
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        // Once the permission is granted, the null active network set above is consulted and gives
        // false, so the two asserts must stay in this order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        assertFalse(NetworkUtils.isNetworkAvailable(context));
    }

    @Test
    public void toJsonObjectFollowsPatternsAndExclusions() throws Exception {
        // The asserts show that methods matching get.* appear under their method name, that
        // getName and the field big are excluded, that twice does not match, and that the private
        // field name is included as well.
        JSONObject json = ReflectionUtils.toJsonObject(new Sample(), Arrays.asList("get.*"), null,
                Collections.singleton("getName"), Collections.singleton("big"), true, true);
        assertEquals(3, json.getInt("getCount"));
        assertFalse(json.has("getName"));
        assertFalse(json.has("twice"));
        assertEquals("cell", json.getString("name"));
        assertFalse(json.has("big"));
    }

    @Test
    public void intReadsRejectMissingAndNonIntegerMembers() throws Exception {
        Sample sample = new Sample();
        assertEquals(3, ReflectionUtils.getIntField(sample, "count"));
        assertEquals(3, ReflectionUtils.invokeIntMethod(sample, "getCount"));
        // hasMethod matches by parameter types, so twice needs int.class; toString with none still
        // gives false.
        assertTrue(ReflectionUtils.hasMethod(sample, "twice", int.class));
        assertFalse(ReflectionUtils.hasMethod(sample, "toString"));
        // Both a Long field and an absent one must throw SdkFailureException; fail(field) names
        // the case that did not throw.
        for (String field : new String[] {"big", "missing"}) {
            try {
                ReflectionUtils.getIntField(sample, field);
                fail(field);
            } catch (SdkFailureException expected) {
            }
        }
    }
}
