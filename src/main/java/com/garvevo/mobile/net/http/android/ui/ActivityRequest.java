package com.garvevo.mobile.net.http.android.ui;

import android.content.Intent;

import com.garvevo.mobile.net.http.android.HttpRequest;

/**
 * <P>
 * Desc:在Activity界面下的请求
 * </p>
 * 
 */
public final class ActivityRequest extends HttpRequest {

	/**
	 * 本次请求结束后启动的窗口对像
	 */
	public Intent intent;

	public ActivityRequest(String url) {
		super(url);
	}

	/**
	 * @return url
	 */
	@Override
	public final String getUrl() {
		return this.url;
	}

}
