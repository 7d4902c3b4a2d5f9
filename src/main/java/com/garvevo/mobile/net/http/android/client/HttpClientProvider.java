/*
 * Lazily builds one process-wide HTTP setup and hands out clients that share it. The first
 * createClient call fills in the parameters, creates a thread-safe pooled connection manager with
 * http and https schemes, and starts a ConnectionReaper on it. Later calls reuse all of this and
 * only wrap it in a new client. shutdown tears down the reaper first and the manager after it.
 */
package com.garvevo.mobile.net.http.android.client;

import java.security.KeyStore;

import com.garvevo.mobile.net.http.android.config.HttpConstants;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * <P>Desc:HttpClient提供器,单例</p>
 * 
 */
public final class HttpClientProvider {

	private static HttpClientProvider instance = null;

	/**
	 * Once this is non-null, createClient treats setup as done and skips building.
	 */
	private HttpParams params = null;

	private ClientConnectionManager connectionManager = null;

	// 废弃连接声明周期线程
	private ConnectionReaper reaper = null;

	private HttpClientProvider() {

	}

	/**
	 * 取HTTPCLient 单例 不推荐手动使用，使用HttpSender提供参数即可
	 * 
	 * @return
	 */
	public static HttpClientProvider getInstance() {

		// The outer test skips the lock once the instance exists. The inner test keeps two racing
		// threads from both creating one.
		if (instance == null) {
			synchronized (HttpClientProvider.class) {
				if (instance == null) {
					instance = new HttpClientProvider();
				}
			}
		}

		return instance;
	}

	/**
	 * The reaper is stopped and joined before the manager is shut down, so no cleanup pass runs
	 * against a closed manager. An interrupt during the join is ignored.
	 */
	public final void shutdown() {
		// 停止回收线程
		if (reaper != null) {
			reaper.shutdown();
			try {
				reaper.join();
			} catch (InterruptedException e) {

			}
			// 废弃
			reaper = null;
		}
		// 废弃
		if (connectionManager != null) {
			connectionManager.shutdown();
			connectionManager = null;
		}
	}

	/**
	 * 提供一个HttpClient的代理
	 * 
	 * @return HttpClient
	 */
	public final synchronized HttpClient createClient() {

		org.apache.http.impl.client.DefaultHttpClient server = null;
		try {

			if (params == null) {
				params = new BasicHttpParams();

				// 设置内容字符集
				HttpProtocolParams.setContentCharset(params, "utf-8");
				// 设置HTTP元素字符集
				HttpProtocolParams.setHttpElementCharset(params, "utf-8");

				// 设置用户代理
				HttpProtocolParams.setUserAgent(params, "");
				// 设置协议Ｖersion
				HttpProtocolParams.setVersion(params,
						HttpConstants.PROTOCOL_VERSION);

				// 设置连接超时，ms
				HttpConnectionParams.setConnectionTimeout(params, 20000);

				// 设置缓冲大小
				HttpConnectionParams.setSocketBufferSize(params, 8192);

				// 设置基于套接字操作的超时时间
				HttpConnectionParams.setSoTimeout(params, 30000);

				// 检查旧连接
				HttpConnectionParams.setStaleCheckingEnabled(params, true);

				/*
				 * 获取客户端连接管理器
				 */

				// 取连接管理器参数,用于获取连接的管理器
				HttpParams managerParams = new BasicHttpParams();
				// 设置Http请求链接池中同时链接数(每个HttpRoute对应一个连接池)
				ConnManagerParams.setMaxConnectionsPerRoute(managerParams,
						new ConnPerRouteBean(5));
				// One route may use five pooled connections and all routes together twenty. For
				// example, four hosts using five connections each fill the pool.
				ConnManagerParams.setMaxTotalConnections(managerParams, 20);

				// 初始化HTTP连接方案
				SchemeRegistry schemeRegistry = new SchemeRegistry();
				// Plain sockets go on port 80. TLS sockets on port 443 are checked against the
				// platform's default trust anchors.
				schemeRegistry.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));
				// 注册https　协议
				schemeRegistry
						.register(new Scheme("https", new TlsSocketFactory(
								KeyStore.getInstance(KeyStore.getDefaultType())),
								443));

				// 创建连接管理者,取得HttpClient
				connectionManager = new ThreadSafeClientConnManager(
						managerParams, schemeRegistry);

				// 启动废弃连接周期声明器
				reaper = new ConnectionReaper(connectionManager);
				reaper.start();
			}

			// 取得HTTP请求链接
			if (params != null && connectionManager != null) {
				// Each client gets its own copy of the shared params but the same connection
				// manager, so pooled connections are shared across all clients.
				server = new org.apache.http.impl.client.DefaultHttpClient(
						connectionManager, params.copy());

			}

		} catch (Exception e) {
			// Setup errors are printed, not thrown, and the caller then receives null.
			e.printStackTrace();
		} finally {
			notifyAll();
		}

		return server;

	}

	/**
	 * 单例类不能被克隆
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
