/*
 * On confirm, signs the list's mainId and the selected entry's hqrid with the current userId and
 * the shared key. It builds a Method 25 URL on the internal or external host and sends it as a GBK
 * request for OAFWHQRDeleteCallback to handle. Unlike the reviewer delete, the URL carries no
 * cainId.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.Map;

/**
 * 
 * 删除确认监听器
 *
 *
 */
final class OAFWHQRDeleteConfirmListener implements
											DialogInterface.OnClickListener {

	/**
	 * 会签人列表项点击事件监听器
	 */
	final OAFWHQRItemClickListener itemClickListener;
	
	/**
	 * 构造函数
	 * @param itemClickListener
	 */
	OAFWHQRDeleteConfirmListener(OAFWHQRItemClickListener itemClickListener) {
		
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * 点击事件处理函数
	 * <p>
	 * 连接URL参数加密
	 * <p>
	 * Http调用进行执行
	 * <p>
	 * 由回调类处理返回结果
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		String mainId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), 
							itemClickListener.hqrListActivity.mainId);

		// The entry is read at selectedIndex, set by OAFWHQRItemClickListener just before the
		// dialog opened. Every row OAFWHQRLoadCallback adds includes an hqrid entry.
		String jssuInId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(),
										((Map) itemClickListener.
										hqrListActivity.entries.
										get(itemClickListener.hqrListActivity.selectedIndex)).
										get("hqrid").toString().trim());
		
		String url = "";
		
		// Only the host changes between the two branches; the signed query is identical.
		if(ServerConfig.isInternalNetwork()) {
			url = "http://203.0.113.10:18080/Messages.jsp?Method=25&mainId=" + 
					mainId + "&jsSuinId=" + jssuInId;
		} else {
			url = "http://oa.campus.example:18080/Messages.jsp?Method=25&mainId=" + 
				mainId + "&jsSuinId=" + jssuInId;
		}
		ActivityRequest request = new ActivityRequest(url);
		request.setContentType("GBK");
		
		new OAFWHQRDeleteCallback(this, 
								  itemClickListener.hqrListActivity)
								  		.execute(request);
	}
}
