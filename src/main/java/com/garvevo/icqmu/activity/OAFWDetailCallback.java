/*
 * Completes the detail request sent by OAFWItemClickListener. It passes the raw response content,
 * without decrypting it here, to the activity's openDispatchInfo, which does the parsing.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

/**
 * 
 * 待办任务列表项详细信息查看回调类
 *
 *
 */
final class OAFWDetailCallback extends LoadingTask {

	/**
	 * 该回调类的成员构造类
	 */
	final OAFWItemClickListener itemClickListener;
	
	/**
	 * 构造函数
	 * @param itemClickListener
	 * @param context
	 */
	OAFWDetailCallback(OAFWItemClickListener itemClickListener, Context context) {
		super(context);

		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * 
	 * 回调处理函数
	 * <p>
	 * 使用OAFWActivity类内的openDispatchInfo(data: String)
	 * <p>
	 * 向HTTP请求来的数据在该函数中进行进一步地处理解析
	 * <p>
	 * 高耦合
	 */
	@Override
	protected final void onResult(Map result) {

		// No null check is made, so whatever the map holds, including null, reaches
		// openDispatchInfo.
		String data = (String) result.get("RESPONSE_CONTENT");
		itemClickListener.fwActivity.openDispatchInfo(data);
	}
}
