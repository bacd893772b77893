/*
 * Gives the HTTP client an SSL socket factory whose two createSocket overrides both build sockets
 * from its own TLS SSLContext. That context is set up with a single TrustAllManager and default
 * key material and randomness.
 */
package com.telmelin.sdk.network;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * SSL socket factory extended from {@link SSLSocketFactory} that creates its sockets from its own TLS context.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Created as the object is built, before the constructor body runs; getInstance can throw
     * NoSuchAlgorithmException, which the constructor declares.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore truststore) throws KeyManagementException,
    KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);

        TrustManager trustManager = new TrustAllManager(this);

        // Null key managers and a null random source make the context use none and the default,
        // respectively.
        sslContext.init(null, new TrustManager[]{ trustManager }, null);
    }

    @Override
    public Socket createSocket(Socket socket,
            String host, int port, boolean autoClose)
            throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host,
                port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
