/*
 * Pairs a request URL with the listener that receives its outcome when the request runs off the
 * calling thread.
 */
package com.garvevo.mobile.net.http.android.dispatch;

import com.garvevo.mobile.net.http.android.HttpRequest;

/**
 * <P>Desc:异步环境下请求参数</p>
 * 
 */
public final class RequestJob extends HttpRequest {

	private ResponseListener listener;

	public RequestJob(String url, ResponseListener listener) {
		super(url);
		this.listener = listener;
	}

	public final ResponseListener getListener() {
		return listener;
	}

}
