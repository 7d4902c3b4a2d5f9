/*
 * Runs when the user confirms deleting a reviewer. It signs the list's mainId, its cadtId and the
 * selected reviewer's hqrid with CryptoUtils.sign, using the current userId and the shared key.
 * The signed values go into a request URL whose Method value depends on oaType and whose host
 * depends on network location. The request is sent as GBK, and OABGSHRDeleteCallback handles the
 * reply.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.Map;

/**
 * 
 * 审核人列表项删除确认监听器
 *
 *
 */
final class OABGSHRListDeleteConfirmListener implements
										DialogInterface.OnClickListener {
	
	/**
	 * 重要通知审核人列表项点击监听器
	 */
	final OABGSHRListItemClickListener itemClickListener;
	
	/**
	 * 构造函数
	 * @param itemClickListener
	 */
	OABGSHRListDeleteConfirmListener(OABGSHRListItemClickListener itemClickListener) {
		
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * 环境判断，加密工具调用
	 * <p>
	 * 通过HTTP调用，利用回调函数进行响应处理
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		String mainIdNum = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), 
							itemClickListener.shrListActivity.mainId);
		String oaIdNum = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), 
				itemClickListener.shrListActivity.cadtId);
		
		// The row is read at selectedIndex, which OABGSHRListItemClickListener stores just before
		// showing this dialog. The row map must contain an hqrid entry, or toString cannot be
		// called on it.
		String jssuInId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(),
				((Map) itemClickListener.shrListActivity.reviewers.get(itemClickListener.shrListActivity.selectedIndex)).get("hqrid").toString().trim());
		
		String url = "";
	    
		// An oaType of "2" builds a Method 66 URL; every other value builds Method 46. Both
		// branches send the same three signed parameters. oaType must be non-null here.
		if (itemClickListener.shrListActivity.oaType.equals("2")){
			
			if(ServerConfig.isInternalNetwork()) {
				
				url = "http://203.0.113.10:18080/Messages.jsp?Method=66&mainId="
						+ mainIdNum
						+ "&cadt_cainID="
						+ oaIdNum
						+ "&jsSuinId="
						+ jssuInId;
			} else {
				
				url = "http://oa.campus.example:18080/Messages.jsp?Method=66&mainId="
					+ mainIdNum
					+ "&cadt_cainID="
					+ oaIdNum
					+ "&jsSuinId="
					+ jssuInId;
			}
		}else{
			
			if(ServerConfig.isInternalNetwork()) {
				
				url = "http://203.0.113.10:18080/Messages.jsp?Method=46&mainId="
						+ mainIdNum
						+ "&cadt_cainID="
						+ oaIdNum
						+ "&jsSuinId="
						+ jssuInId;
			} else {
				
				url = "http://oa.campus.example:18080/Messages.jsp?Method=46&mainId="
					+ mainIdNum
					+ "&cadt_cainID="
					+ oaIdNum
					+ "&jsSuinId="
					+ jssuInId;
			}
		}
		Log.i("hehehe","-------delurl----------"+url);
		ActivityRequest request = new ActivityRequest(url);
		// The other request builders in these files apply the same GBK setting.
		request.setContentType("GBK");
		
		// A fresh callback task is made for each confirm. Passing this gives the callback its
		// route back to the list activity through itemClickListener.
		new OABGSHRDeleteCallback(this,
								  itemClickListener.shrListActivity)
								  		.execute(request);
	}

}
