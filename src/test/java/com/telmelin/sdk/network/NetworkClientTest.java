/*
 * Checks NetworkClient against LocalHttpsServer. With the server certificate trusted, send posts
 * the bytes unchanged to the configured path and keeps the response. Without trust, no response is
 * kept and the server records no body.
 */
package com.telmelin.sdk.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.telmelin.sdk.config.SdkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Conscrypt is off so that the JDK's own TLS provider is used, which reads the javax.net.ssl trust
 * store properties set by LocalHttpsServer.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NetworkClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The message includes a zero byte and a negative byte, so any text conversion of the body
     * would show up as a mismatch.
     */
    private final byte[] message = {1, 2, 3, 0, -1};

    @After
    public void tearDown() {
        // The trust properties are process-wide, so each test clears them to keep trust from
        // carrying over into the untrusted case.
        LocalHttpsServer.untrustCertificate();
    }

    @Test
    public void sendPostsBytesToConfiguredServer() throws Exception {
        LocalHttpsServer.trustCertificate();
        try (LocalHttpsServer server = new LocalHttpsServer(app)) {
            NetworkClient client = new NetworkClient(app);
            client.send(message);

            assertEquals(200, client.getResponse().getStatusLine().getStatusCode());
            assertEquals(1, server.bodies.size());
            assertArrayEquals(message, server.bodies.get(0));
            // The server records only the path part of the URI, so the expected value is the
            // configured path with a leading slash.
            assertEquals("/" + new SdkConfig(app).path, server.paths.get(0));
        }
    }

    @Test
    public void serverWithUntrustedCertificateGetsNothing() throws Exception {
        try (LocalHttpsServer server = new LocalHttpsServer(app)) {
            NetworkClient client = new NetworkClient(app);
            client.send(message);

            assertNull(client.getResponse());
            assertEquals(0, server.bodies.size());
        }
    }
}
