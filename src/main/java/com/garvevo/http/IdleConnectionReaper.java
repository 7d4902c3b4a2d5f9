/*
 * Thread that, every two seconds or so, asks the shared connection manager to close expired
 * connections and any idle for more than two seconds, swallowing every error so the loop keeps
 * going.
 */
package com.garvevo.http;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ClientConnectionManager;

public final class IdleConnectionReaper extends Thread
{
	private volatile boolean				running	= false;
	/** 连接管理器 */
	private final ClientConnectionManager	connectionManager;

	public IdleConnectionReaper(ClientConnectionManager connectionManager)
	{
		this.connectionManager = connectionManager;
	}

	@Override
	public void run()
	{
		while (!this.running)
		{
			try
			{
				synchronized (this)
				{
					try
					{
						// An interrupt is swallowed here, so it only cuts this wait short.
						this.wait(500 * 4);
					}
					catch (InterruptedException ex)
					{
					}
					try
					{
						// 关闭过期的http连接
						this.connectionManager.closeExpiredConnections();
						// 关闭空闲超过2秒钟的连接，从连接池中移除
						this.connectionManager.closeIdleConnections(2, TimeUnit.SECONDS);
					}
					catch (Exception ex)
					{
					}
				}
			}
			catch (Throwable t)
			{
				// 没有办法，防止线程异常退出
			}
		}
	}

}
