/*
 * A request type for screens. It adds an Intent to start once the request succeeds, plus setters
 * that map onto the base request's fields.
 */
package com.garvevo.mobile.net.http.android.ui;

import android.content.Intent;

import com.garvevo.mobile.net.http.android.HttpRequest;

/**
 * <P>
 * Desc:在Activity界面下的请求
 * </p>
 * 
 */
public class ActivityRequest extends HttpRequest {

	/**
	 * 本次请求结束后启动的窗口对像
	 */
	public Intent intent;

	public ActivityRequest(String url) {
		super(url);
	}

	public final void setCharset(String charset) {
		setContentType(charset);
		setEncoding(charset);
	}

	public final void setCookieStore(Object cookieStore) {
		setTag(cookieStore);
	}

	/**
	 * Both this and setResultType write the method, so the later call wins. For example, "POST"
	 * followed by "BINARY" leaves "BINARY".
	 */
	public final void setResponseType(String type) {
		setMethod(type);
	}

	public final void setResultType(String type) {
		setMethod(type);
	}

	/**
	 * @return url
	 */
	@Override
	public final String getUrl() {
		return this.url;
	}

}
