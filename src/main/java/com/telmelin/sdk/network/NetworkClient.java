package com.telmelin.sdk.network;

import android.content.Context;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.conn.tsccm.ThreadSafeClientConnManager;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpProtocolParams;

import com.telmelin.sdk.config.SdkConfig;
import com.telmelin.sdk.reporting.ErrorReporter;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * HTTP Network client. Uses Apache HTTP Client to build and send HTTP requests.
 */
public class NetworkClient {

	private HttpClient client;
	/**
	 * Set only when execute succeeds, so after a failed send this still holds the previous
	 * response.
	 */
	private HttpResponse response;
	private byte[] responseBytes;

	private SdkConfig serverConfig;

	public NetworkClient(Context context) {
		this.client = createClient();

		this.serverConfig = new SdkConfig(context);
	}

	/**
	 * Sends the message.
	 *
	 * @param message Content of the message to send..
	 */
	public void send(byte[] message) {
		try {
			// Build the URL.
			URI url = new URI("https://" + serverConfig.host + "/" + serverConfig.path);

			// Create the individual message package for sending to the server.
			HttpPost request = new HttpPost(url);

			// Add the content.
			request.setEntity(new ByteArrayEntity(message));

			// Send to server.
			response = client.execute(request);

			// Read the response into a byte array.
			readResponse(response);
		} catch (URISyntaxException uriException) {
			// Will only encounter here if there's an error building the URL.
			// This shouldn't happen at runtime, so report it non-fatal
			ErrorReporter.reportException(uriException, true);
		} catch (ClientProtocolException protocolException) {
			// Will only encounter here if there is an HTTP protocol error.
			ErrorReporter.reportException(protocolException);
		} catch (IOException ioException) {
			// Will occur if there is a problem with network connectivity.
			// Log the exception, but don't report it.
			ErrorReporter.logException(ioException);

		} catch (Exception e) {
			// This also catches runtime errors such as a response with no entity, and reports
			// them.
			ErrorReporter.reportException(e);
		}
	}

	/**
	 * Gives access to the Response-object
	 */
	public HttpResponse getResponse() {
		return response;
	}

	/**
	 * Reads a {@link HttpResponse} into an array of bytes.
	 */
	private void readResponse(HttpResponse response) throws IOException {
		InputStream inputStream = null;
		try {
			// The whole body is buffered into memory, and the stream is closed even if the read
			// fails.
			inputStream = response.getEntity().getContent();
			responseBytes = IOUtils.toByteArray(inputStream);
		} finally {
			// close stream if it is opened
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	/**
	 * Creates an HTTP client that uses the custom TLS socket factory for HTTPS.
	 */
	public static HttpClient createClient() {
		try {
			KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
			// A KeyStore must be loaded before use; null input creates it empty.
			trusted.load(null, null);

			SSLSocketFactory sf = new TlsSocketFactory(trusted);
			// Accepts a wildcard certificate name that covers subdomains, in the same way browsers
			// do.
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			// HTTPS on port 443 goes through TlsSocketFactory; plain HTTP on port 80 stays
			// available.
			schemeRegistry.register(new Scheme("https", sf, 443));

			// Thread-safe pooling lets one client serve requests from several threads.
			ThreadSafeClientConnManager clientConnection = new ThreadSafeClientConnManager(params, schemeRegistry);

			return new DefaultHttpClient(clientConnection, params);
		} catch (KeyStoreException e) {
			ErrorReporter.reportException(e);
		} catch (NoSuchAlgorithmException e) {
			ErrorReporter.reportException(e);
		} catch (CertificateException e) {
			ErrorReporter.reportException(e);
		} catch (IOException e) {
			ErrorReporter.reportException(e);
		} catch (KeyManagementException e) {
			ErrorReporter.reportException(e);
		} catch (UnrecoverableKeyException e) {
			ErrorReporter.reportException(e);
		}

		// If the custom SSL setup fails, fall back on a default HTTP client.
		return new DefaultHttpClient();
	}
}
