/*
 * Creating one runs HttpClientManager's one-time setup, printing any failure instead of throwing
 * it.
 */
package com.garvevo.http;

/**
 * 初始化httpclient的类
 * 
 * 
 */
public final class HttpClientInitializer
{
	public HttpClientInitializer()
	{
		try
		{
			// 初始化httpclient实例
			HttpClientManager.getInstance().initialize();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
