/*
 * A trust manager that hands every certificate check, and the list of accepted issuers, to the
 * platform's default X509 trust manager, which it finds at construction. If no such manager
 * exists, construction fails with KeyStoreException, so TlsSocketFactory cannot be built without
 * one.
 */
package com.garvevo.mobile.net.http.android.client;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 做https 连接用,证书校验交给系统缺省的信任管理器
 * 
 */
final class SystemTrustManager implements X509TrustManager {
	
	final TlsSocketFactory owner;

	// 系统缺省的信任管理器
	private final X509TrustManager delegate;

	SystemTrustManager(TlsSocketFactory tlsSocketFactory)
			throws NoSuchAlgorithmException, KeyStoreException {
		this.owner = tlsSocketFactory;

		TrustManagerFactory factory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null keystore makes the factory load the platform's default trust anchors.
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// The first X509TrustManager in the array is used and any later ones are ignored.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		this.delegate = found;
	}

	public final void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}

	public final void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		delegate.checkServerTrusted(chain, authType);
	}

	public final X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}
}
