/*
 * Apache SSLSocketFactory subclass whose sockets all come from its own TLS context, built with a
 * TrustAllManager as the only trust manager; the truststore goes only to the parent constructor.
 */
package com.garvevo.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 信任所有证书的HTTPS套接字工厂
 * 
 * 
 */
public final class TrustAllSocketFactory extends SSLSocketFactory
{
	/**
	 * This initializer runs after super returns and before the constructor body, so the context
	 * exists when init is called.
	 */
	SSLContext	sslContext	= SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException
	{
		super(truststore);

		final TrustAllManager trustAllManager = new TrustAllManager(this);
		// Null key managers and a null random source make the context use the platform defaults.
		this.sslContext.init(null, new TrustManager[]
						{ trustAllManager }, null);
	}

	@Override
	public Socket createSocket() throws IOException
	{
		return this.sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
	{
		// Layers TLS over an already connected socket; autoClose decides whether closing the new
		// socket also closes that one.
		return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

}
