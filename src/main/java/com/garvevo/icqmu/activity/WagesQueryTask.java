/*
 * Wages query loading task: on completion it takes the response text from the result map and hands
 * it to processResponse on the activity reached through the listener that started it.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class WagesQueryTask extends LoadingTask {
	
	final WagesQueryClickListener clickListener;
	
	WagesQueryTask(WagesQueryClickListener listener,Context context) {
		super(context);
		this.clickListener=listener;
	}

	
	@Override
	protected final void onResult(Map resultMap) {
		String result = (String) resultMap.get("RESPONSE_CONTENT");
		
		clickListener.activity.processResponse(result);
	
	}
}
