/*
 * Runs an HTTPS server on the loopback address for tests, on the port taken from the SDK's
 * configured host, and answers every request with the current status and the body ok. A keystore
 * holding one self-signed localhost key is made once per JVM by the JDK keytool. That keystore is
 * shared by the server's key manager and, through the trust properties, by clients that should
 * accept the server. Tests call trustCertificate if the client should connect, construct the
 * server, send, inspect bodies and paths, and close it. untrustCertificate then restores the
 * default trust store.
 */
package com.telmelin.sdk.network;

import android.content.Context;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.telmelin.sdk.config.SdkConfig;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Test HTTPS server on loopback, at the port of the sdk_host setting, with a throwaway
 * self-signed certificate for localhost made by keytool. Records each request body and path.
 */
public final class LocalHttpsServer implements AutoCloseable {
    /**
     * One password protects both the store and the key, and is also handed to clients as the trust
     * store password.
     */
    private static final String PASSWORD = "changeit";
    /**
     * Cached keystore file, created lazily by keyStore() under the class lock and reused by every
     * server and trust call in the JVM.
     */
    private static File keyStore;

    /**
     * Copy-on-write lists, because the handler appends on server threads while the test thread
     * reads them.
     */
    public final List<byte[]> bodies = new CopyOnWriteArrayList<>();
    public final List<String> paths = new CopyOnWriteArrayList<>();
    /** Status code of the next responses. */
    public volatile int status = 200;
    private final HttpsServer server;

    public LocalHttpsServer(Context context) throws Exception {
        String host = new SdkConfig(context).host;
        // The port is whatever follows the last colon in host; a host of localhost:8443, for
        // example, gives 8443. With no colon, lastIndexOf gives -1, the whole host is parsed, and
        // parseInt throws.
        int port = Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore())) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the provider defaults, since the
        // server only presents its own key and does not check client certificates.
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // A single context at the root receives every path, so the recorded path is exactly the
        // one the client asked for.
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // The request body is read to the end before the response is sent.
            bodies.add(IOUtils.toByteArray(exchange.getRequestBody()));
            byte[] reply = "ok".getBytes("UTF-8");
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            // Closing the exchange completes the response so that the client's call can return.
            exchange.close();
        });
        server.start();
    }

    /** Lets the platform trust store (javax.net.ssl.trustStore) trust the server's certificate. */
    public static void trustCertificate() throws Exception {
        // The same PKCS12 file that holds the server's key serves as the trust store, because its
        // self-signed certificate is all a client needs to accept the server.
        System.setProperty("javax.net.ssl.trustStore", keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Back to the default trust store, which does not know the certificate. */
    public static void untrustCertificate() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    /**
     * Synchronized so that concurrent first calls create only one keystore.
     */
    private static synchronized File keyStore() throws Exception {
        if (keyStore == null) {
            File file = File.createTempFile("sdk-test", ".p12");
            // createTempFile only reserves a unique name; the empty file is deleted so that
            // keytool creates the keystore itself instead of trying to load an empty file.
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            // Output is read to the end before waitFor so that a full pipe cannot block keytool,
            // and stderr is merged in so that a failure message includes it.
            String output = IOUtils.toString(keytool.getInputStream(), "UTF-8");
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed: " + output);
            }
            // The file is cached only after keytool succeeds, so a failure is retried on the next
            // call.
            keyStore = file;
        }
        return keyStore;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
