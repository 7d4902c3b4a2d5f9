/*
 * Background task for the detail request built by NewItemClickListener; onResult passes the raw
 * response body, which is null when the map lacks it, straight to the activity's
 * handleSubmitResult.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

/**
 * 提交服务器请求(新公文)
 */
final class NewDetailResponseTask extends LoadingTask
{
	final NewItemClickListener itemListener;

	NewDetailResponseTask(NewItemClickListener itemListener, Context context)
	{
		super(context);
		this.itemListener = itemListener;
	}

	@Override
	protected final void onResult(Map resultMap)
	{
		String result = (String) resultMap.get("RESPONSE_CONTENT");
		itemListener.activity.handleSubmitResult(result);
	}
}
