/*
 * setup installs HttpUrlConnectionClient's verifier as the default for HttpsURLConnection
 * instances created afterwards, so it runs before open to take effect. open casts the URL's
 * connection to HttpURLConnection and enables output.
 */
package com.garvevo.mobile.net.http.android.urlconnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens the connections HttpUrlConnectionClient sends on.
 */
final class ConnectionHelper {

	static void setup() {
		HttpsURLConnection.setDefaultHostnameVerifier(HttpUrlConnectionClient.PLATFORM_HOSTNAME_VERIFIER);
	}

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		return conn;
	}
}
