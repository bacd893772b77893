/*
 * Hands server certificate checks to the platform's default X509 trust manager, found once when
 * the manager is built. If none is found, every server check fails with CertificateException and
 * no issuers are reported.
 */
package com.telmelin.sdk.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Validates server certificates with the platform's default trust manager.
 */
class TrustAllManager implements X509TrustManager {

	final TlsSocketFactory tlsFactory;

	// Platform trust manager used to validate server certificates.
	private final X509TrustManager defaultTrustManager;

	TrustAllManager(TlsSocketFactory tlsFactory) throws NoSuchAlgorithmException, KeyStoreException {
        this.tlsFactory = tlsFactory;

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null keystore makes the factory use the system's default trusted certificates.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // Takes the first X509TrustManager the factory returns and stops looking.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        defaultTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
    {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // The constructor leaves this null when the factory returned no X509TrustManager.
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager available");
        }
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return defaultTrustManager != null ? defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
    }
}
