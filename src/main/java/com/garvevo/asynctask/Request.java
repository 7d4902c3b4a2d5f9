/*
 * Describes one request for NetworkTask: url and params go to HttpUtils.postForm, and intent is
 * started with the response when the task's launchIntent is set.
 */
package com.garvevo.asynctask;

import android.content.Intent;

import java.util.List;

/**
 * 网络请求信息.
 */
public final class Request
{
	/**
	 * 请求网络url地址
	 */
	public String url;
	/**
	 * 传递给网络请求url的参数
	 */
	public List params;
	/**
	 * Intent对象
	 */
	public Intent intent;

	public Request()
	{
	}

	public Request(String url)
	{
		this.url = url;
	}
}
