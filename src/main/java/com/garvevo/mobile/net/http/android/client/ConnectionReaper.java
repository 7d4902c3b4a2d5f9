/*
 * Runs a background thread that every two seconds tells one connection manager to close expired
 * connections and any connection idle longer than two seconds. It keeps going until shutdown sets
 * the stop flag. Any failure inside a pass is swallowed, so the loop keeps running. shutdown
 * notifies under the same monitor that the wait uses, so the thread wakes at once instead of
 * waiting out the two seconds.
 */
package com.garvevo.mobile.net.http.android.client;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ClientConnectionManager;

/**
 * <P>Desc:废弃连接周期清理 核心线程</p>
 * 
 */
public final class ConnectionReaper extends Thread {

	/**
	 * 废弃连接声明周期线程状态检查标志
	 */
	private volatile boolean stopped = false;

	/**
	 * 连接管理器
	 */
	private final ClientConnectionManager connectionManager;

	/**
	 * @param connectionManager 被清理的连接管理器
	 */
	public ConnectionReaper(ClientConnectionManager connectionManager) {
		this.connectionManager = connectionManager;

	}

	/**
	 * 停止 connection reaper 线程
	 */
	public final void shutdown() {
		synchronized (this) {
			stopped = true;
			notifyAll();
		}
	}

	/**
	 * 周期清理过期及空闲连接
	 */
	@Override
	public final void run() {

		try {
			// The flag is checked only at the top of the loop. A shutdown that wakes the wait
			// therefore still lets one more cleanup pass run before the thread ends.
			while (!stopped) {
				try {
					synchronized (this) {

						try {
							// 周期执行，两秒一次
							wait(2000L);

						} catch (InterruptedException e) {
						}

						try {
							// 关闭废弃连接,去除失效的连接
							connectionManager.closeExpiredConnections();
							// 关闭空闲超过两秒的连接
							connectionManager.closeIdleConnections((long) 2,
									TimeUnit.SECONDS);
						} catch (Exception e) {
						}
					}
				} catch (Throwable t) {
				}
			}
		} catch (Throwable t) {
		}
	}

}
