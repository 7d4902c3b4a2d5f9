/*
 * HostnameVerifier that captures HttpsURLConnection's default verifier once, when the class loads,
 * and forwards verify calls to it. A default set later is therefore not seen by this class.
 */
package com.garvevo.mobile.net.http.android.urlconnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return PLATFORM_VERIFIER.verify(hostname, session);
	}
}
