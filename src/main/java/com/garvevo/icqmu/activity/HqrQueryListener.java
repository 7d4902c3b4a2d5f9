/*
 * Starts a countersigner search for Select_HQR_Activity when the search button is pressed. A blank
 * or whitespace-only query shows a warning with HqrDismissListener. Otherwise mainId and
 * cadtCainId go through CryptoUtils.sign and the query text is URL-encoded in GBK. A GBK request
 * is then sent, and HqrTableCallback handles the reply asynchronously.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

//查询预处理
final class HqrQueryListener implements View.OnClickListener{

	final Select_HQR_Activity activity;
	
	HqrQueryListener(Select_HQR_Activity activity) {
		this.activity = activity;
	}

	//请求url的拼装 选项初始化
	public final void onClick(View v) {
		
		// HqrQueryTextWatcher copies the search box text into activity.query as it changes.
		if(activity.query.trim().equals("")){
			new AlertDialog.Builder(activity).setTitle("提示").setIcon(android.R.drawable.ic_dialog_info).
					setMessage("查询条件不能为空！").setPositiveButton("确定",
							new HqrDismissListener(this)).create().show();
		}
		else{
			// adapter stuff initialize
			activity.checkedCount = 0;
			// Reset before sending so the new reply starts from an empty list and a count of zero.
			activity.items.clear();
			String encryptionKey = AppConfig.userId;
			// 参数有 query mainId categoryId
			String mainId_enc = CryptoUtils.sign(encryptionKey, AppConfig.encryptionKey.getBytes(), activity.mainId);
			String cadt_cainID_enc = CryptoUtils.sign(encryptionKey, AppConfig.encryptionKey.getBytes(), activity.cadtCainId);
			
			String queryURL = null;
			String suinName = encodeQuery(activity.query);
			// Only the host depends on isInternal; both URLs carry the same Method and parameters.
			if(ServerConfig.isInternal())
				queryURL = "http://203.0.113.10:18080/Messages.jsp?Method=23&mainId="+mainId_enc+"&cadt_cainID="+cadt_cainID_enc + "&suinName="+suinName;
			else
				queryURL = "http://office.example:18080/Messages.jsp?Method=23&mainId="+mainId_enc+"&cadt_cainID="+cadt_cainID_enc + "&suinName="+suinName;
			ActivityRequest queryreq = new ActivityRequest(queryURL);
			//GBK 编码
			queryreq.setEncoding("GBK");
			//异步处理查询
			new HqrTableCallback(this,activity).execute(queryreq);
		}
	}

	private static String encodeQuery(String value) {
		try {
			// Example: a space becomes "+", and each Chinese character, which is two bytes in GBK,
			// becomes two %XX escapes.
			return URLEncoder.encode(value, "GBK");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
