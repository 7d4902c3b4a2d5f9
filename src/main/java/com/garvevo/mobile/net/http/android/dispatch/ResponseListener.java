/*
 * A callback pair: success receives the response map, failure receives nothing.
 */
package com.garvevo.mobile.net.http.android.dispatch;

import java.util.Map;

/**
 * <P>Desc:异步环境下的响应侦听器</p>
 * 
 */
public interface ResponseListener {

	public void onSuccess(Map responseData);

	public void onFailure();
}
