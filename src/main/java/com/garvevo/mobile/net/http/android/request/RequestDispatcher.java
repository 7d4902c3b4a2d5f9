/*
 * Sends one HTTP request through a transport picked per request and returns the outcome as a map
 * that callers read by string keys. Each public method first asks the NetworkChecker singleton,
 * when it exists, whether the device is online. It then builds a new transport with createClient,
 * makes the call up to twice with a 500 ms pause between tries, and on success stores the
 * transport's session, status "0" and the payload. An offline device or a failure yields a map
 * holding only REQUEST_STATUS "1", so callers must check that key before reading a payload key.
 */
package com.garvevo.mobile.net.http.android.request;

import android.util.Log;

import com.garvevo.mobile.net.http.android.HttpRequest;
import com.garvevo.mobile.net.http.android.HttpTransport;
import com.garvevo.mobile.net.http.android.NetworkChecker;
import com.garvevo.mobile.net.http.android.client.HttpSender;
import com.garvevo.mobile.net.http.android.urlconnection.HttpUrlConnectionClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 最主要的功能，向服务器发送请求
 * 
 */
public final class RequestDispatcher {

	/**
	 * 根据类型创建client, 3 使用HttpURLConnection, 其余使用HttpSender
	 */
	private static HttpTransport createClient(int clientType) {
		HttpTransport tport;
		// Every caller here passes request.getRetries() as the type, and only the value 3 picks
		// HttpUrlConnectionClient, e.g. 0 or 2 fall through to HttpSender.
		switch (clientType) {
		case 3:
			tport = new HttpUrlConnectionClient();
			break;
		default:
			tport = new HttpSender();
		}
		return tport;
	}

	/**
	 * 请求并返回字符串
	 */
	public static Map requestText(HttpRequest request) {
		Map resultMap = new HashMap();
	
		// With no NetworkChecker instance the connectivity check is skipped and the request is
		// sent anyway.
		if (NetworkChecker.getInstance() != null) {
			Log.d("haha", "checkConnection---" + NetworkChecker.getInstance().isNetworkConnected());
			if (!NetworkChecker.getInstance().isNetworkConnected()) {
				resultMap.put("REQUEST_STATUS", "1");
				return resultMap;
			}
		}
	
		HttpTransport client = createClient(request.getRetries());
	
		String responseData = "";
		try {
			int count = 0;
			// 通过循环发2次. 如果有异常则补发. 发到2次仍异常. 则报错
			while (count < 2) {
				try {
					// The request's tag is passed in the transport's cookie position.
					responseData = client.postForm(request.getUrl(), request.getParams(), request.getTag(), request.getContentType(), request.getEncoding());
					break;
				} catch (Exception e) {
					// Trace: count starts at 0, so the first failure sleeps and sets count to 1,
					// the second failure rethrows, and a success on either try breaks out at once.
					if (count == 1) {
						throw e;
					} else {
						Thread.sleep(500);
						count++;
					}
				}
			}
		} catch (Exception e) {
			// Both the rethrown second failure and an interrupted sleep land here, and the map
			// then has no cookie or content entry.
			e.printStackTrace();
			resultMap.put("REQUEST_STATUS", "1");
			return resultMap;
		}
		// A new transport is built for each request, so this is the session that this call's
		// transport holds after the request.
		resultMap.put("RESPONSE_COOKIE_STORE", client.getSession());
		resultMap.put("REQUEST_STATUS", "0");
		resultMap.put("RESPONSE_CONTENT", responseData);
	
		return resultMap;
	}

	/**
	 * 请求并返回byte[]
	 */
	public static Map requestBytes(HttpRequest request) {
		Map resultMap = new HashMap();
	
		// Same connectivity rule as requestText, without the debug log.
		if (NetworkChecker.getInstance() != null && !NetworkChecker.getInstance().isNetworkConnected()) {
			resultMap.put("REQUEST_STATUS", "1");
			return resultMap;
		}
	
		HttpTransport client = createClient(request.getRetries());
	
		byte[] bytes = null;
		try {
			int count = 0;
			// 通过循环发2次. 如果有异常则补发. 发到2次仍异常. 则报错
			while (count < 2) {
				try {
					// As in requestText, the tag goes in the cookie position.
					bytes = client.fetchBytes(request.getUrl(), request.getTag());
					break;
				} catch (Exception e) {
					if (count == 1) {
						throw e;
					} else {
						Thread.sleep(500);
						count++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("REQUEST_STATUS", "1");
			return resultMap;
		}
		resultMap.put("RESPONSE_COOKIE_STORE", client.getSession());
		resultMap.put("REQUEST_STATUS", "0");
		// The bytes go under RESPONSE_BYTE rather than RESPONSE_CONTENT, so readers of this map
		// must use that key.
		resultMap.put("RESPONSE_BYTE", bytes);
	
		return resultMap;
	}
	
	/**
	 * 带文件上传的请求并返回字符串
	 */
	public static Map requestTextWithExtra(HttpRequest request) {
		Map resultMap = new HashMap();
		
		if (NetworkChecker.getInstance() != null) {
			Log.d("haha", "checkConnection---" + NetworkChecker.getInstance().isNetworkConnected());
			if (!NetworkChecker.getInstance().isNetworkConnected()) {
				resultMap.put("REQUEST_STATUS", "1");
				return resultMap;
			}
		}
	
		HttpTransport client = createClient(request.getRetries());
	
		String responseData = "";
		try {
			int count = 0;
			// 通过循环发2次. 如果有异常则补发. 发到2次仍异常. 则报错
			while (count < 2) {
				try {
					// The request's files are sent with the form parameters, and the retry and
					// result handling match requestText.
					responseData = client.uploadFiles(request.getUrl(), request.getParams(), request.getFiles(), request.getTag(), request.getContentType(), request.getEncoding());
					break;
				} catch (Exception e) {
					if (count == 1) {
						throw e;
					} else {
						Thread.sleep(500);
						count++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("REQUEST_STATUS", "1");
			return resultMap;
		}
		resultMap.put("RESPONSE_COOKIE_STORE", client.getSession());
		resultMap.put("REQUEST_STATUS", "0");
		resultMap.put("RESPONSE_CONTENT", responseData);
	
		return resultMap;
	}
}
