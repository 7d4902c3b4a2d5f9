/*
 * Holds one lazily created manager whose initialize builds shared HTTP parameters, a thread-safe
 * connection pool for http and https, and an idle-connection reaper thread. createClient returns
 * null until initialize has run; after that every client shares the pool but gets its own copy of
 * the parameters. HttpUtils reaches it through getExistingInstance, so getInstance and initialize
 * must be called first.
 */
package com.garvevo.http;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 初始化httpclient实例
 * 
 */
public final class HttpClientManager
{
	private static HttpClientManager	instance			= null;

	/** 初始化httpclient参数 */
	private HttpParams					params				= null;
	/** 初始化httpclient连接管理器 */
	private ClientConnectionManager		connectionManager	= null;
	/** reaper用于回收空闲连接 */
	private IdleConnectionReaper		reaper				= null;

	/**
	 * 客户端启动方式，启动为单例模式
	 */
	private HttpClientManager()
	{
	}

	/**
	 * 获取类实例，单例模式
	 * 
	 * @return a HttpClientManager object
	 */
	public static HttpClientManager getInstance()
	{
		if (HttpClientManager.instance == null)
		{
			HttpClientManager.instance = new HttpClientManager();
		}
		return HttpClientManager.instance;
	}

	/**
	 * 获取已有的类实例
	 * 
	 * @return a HttpClientManager object
	 */
	public static HttpClientManager getExistingInstance()
	{
		// Returns null when getInstance has never run, so a caller that chains a call on the
		// result fails with NullPointerException.
		return HttpClientManager.instance;
	}

	/**
	 * 初始化httpclient实例
	 */
	public final void initialize()
	{
		// params serves as the done flag, so later calls do nothing and never start a second
		// reaper.
		if (this.params == null)
		{
			// http参数
			this.params = new BasicHttpParams();
			HttpProtocolParams.setContentCharset(this.params, "utf-8");
			HttpProtocolParams.setHttpElementCharset(this.params, "utf-8");
			HttpProtocolParams.setUseExpectContinue(this.params, false);
			HttpProtocolParams.setUserAgent(this.params, "");
			HttpProtocolParams.setVersion(this.params, HttpConstants.protocolVersion);
			// 设置连接超时和读取超时时间
			HttpConnectionParams.setConnectionTimeout(this.params, 20000);
			// Linger is in seconds and the socket buffer in bytes; the read timeout below is 30000
			// ms.
			HttpConnectionParams.setLinger(this.params, 5);
			HttpConnectionParams.setSocketBufferSize(this.params, 8192);
			HttpConnectionParams.setSoTimeout(this.params, 1000 * 30);
			// Stale checking tests a pooled connection before it is reused for a request.
			HttpConnectionParams.setStaleCheckingEnabled(this.params, true);
			HttpConnectionParams.setTcpNoDelay(this.params, true);

			// 连接管理器
			final HttpParams cmParams = new BasicHttpParams();
			// 每个路由的最大连接数
			ConnManagerParams.setMaxConnectionsPerRoute(cmParams, new ConnPerRouteBean(100));
			// 最大总连接数
			ConnManagerParams.setMaxTotalConnections(cmParams, 1);
			// 客户端支持的schemes
			final SchemeRegistry schemeRegistry = new SchemeRegistry();

			Scheme http = new Scheme("http", PlainSocketFactory.getSocketFactory(), 80);
			schemeRegistry.register(http);
			Scheme https = new Scheme("https", SSLSocketFactory.getSocketFactory(), 443);
			schemeRegistry.register(https);
			this.connectionManager = new ThreadSafeClientConnManager(cmParams, schemeRegistry);
			// The reaper gets the same pool so it can close connections that clients have
			// released.
			this.reaper = new IdleConnectionReaper(this.connectionManager);
			this.reaper.start();
		}
	}

	/**
	 * 禁止复制
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Throwing here stops clone from making a second copy of the singleton.
		throw new CloneNotSupportedException();
	}

	/**
	 * 创建HttpClient对象
	 * 
	 * @return a HttpClient object
	 */
	public synchronized final HttpClient createClient()
	{
		HttpClient client = null;
		if ((this.params != null) && (this.connectionManager != null))
		{
			// Copying means parameter changes made through one client's getParams reach neither
			// the shared set nor other clients.
			client = new DefaultHttpClient(this.connectionManager, this.params.copy());
		}
		this.notifyAll();
		return client;
	}

}
