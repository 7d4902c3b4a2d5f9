/*
 * Tapping an item on OAFWActivity records its position and signs the item's id with the current
 * userId and shared key. It stores a Method 34 detail URL on the activity and sends it as a GBK
 * request. OAFWDetailCallback then passes the reply to openDispatchInfo.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.List;

/**
 * 
 * 对外发文个人待办任务栏列表项点击事件监听器
 *
 *
 */
final class OAFWItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 对外发文主界面
	 */
	final OAFWActivity fwActivity;
	
	/**
	 * 构造函数
	 * @param fwActivity
	 */
	OAFWItemClickListener(OAFWActivity fwActivity) {
		
		this.fwActivity = fwActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * 从OAFWActivity的items集合中获取值
	 * <p>
	 * HTTP请求调用(传递参数加密)
	 * <p>
	 * 利用回调类在返回页面进行处理
	 * <p>
	 * 回调类属于高耦合
	 */
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position,
			long l) {
		fwActivity.selectedIndex = position;

		// Each element of items is a List of column values. Column 7 holds the id that gets
		// signed, so whatever fills items must keep that column order.
		List rows = (List) fwActivity.items.get(fwActivity.selectedIndex);
			
		String mainId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), (String) rows.get(7));
		
		if (ServerConfig.isInternalNetwork()) {
			
			// The URL requests page 1 with a pageNum of 200, so up to 200 detail rows come back in
			// one reply. It is stored on fwActivity.url rather than in a local variable.
			fwActivity.url = "http://203.0.113.10:18080/Messages.jsp?Method=34&mainId=" + mainId + "&nowPage=1&pageNum=200";
		} else {
			
			fwActivity.url = "http://oa.campus.example:18080/Messages.jsp?Method=34&mainId=" + mainId + "&nowPage=1&pageNum=200";
		}
		ActivityRequest request = new ActivityRequest(fwActivity.url);
		request.setContentType("GBK");
		
		// A new detail task is created per tap, so every tap sends its own request.
		new OAFWDetailCallback(this, fwActivity).execute(request);
	}
}
