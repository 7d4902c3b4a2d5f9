/*
 * An Apache HttpClient socket factory that creates TLS sockets from its own SSLContext. The
 * context's only trust manager defers to the system defaults. On layered sockets it then checks
 * the server host name.
 */
package com.garvevo.mobile.net.http.android.client;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 做https 连接用
 */
public final class TlsSocketFactory extends SSLSocketFactory {

	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TlsSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		TrustManager tm = new SystemTrustManager(this);
		// With no key managers, no client certificate is offered. The null random source lets the
		// context pick its default.
		sslContext.init(null, new TrustManager[] { tm }, null);

	}

	@Override
	public final Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	/**
	 * 绑定Socket操作
	 * 
	 * @param socket
	 * @param host
	 * @param port
	 * @param autoClose
	 * @return
	 * @throws IOException
	 */
	@Override
	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		// Throws IOException if the server certificate does not match host, so a socket with a
		// mismatched name is never returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

}
