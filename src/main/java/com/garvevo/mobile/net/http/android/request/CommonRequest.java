package com.garvevo.mobile.net.http.android.request;

import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

/**
 * A request run by a LoadingTask, the same as ActivityRequest.
 */
public class CommonRequest extends ActivityRequest {

	/**
	 * Adds nothing of its own; only the url is passed on.
	 */
	public CommonRequest(String url) {
		super(url);
	}
}
