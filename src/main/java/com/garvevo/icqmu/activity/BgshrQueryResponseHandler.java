/*
 * Turns the search reply into the result list of Select_BGSHR_Activity. RESPONSE_CONTENT is passed
 * through CryptoUtils.decrypt and its "tableList" array is read. Each entry that parses becomes a
 * "jsSuinId,suinNameOk,suin_sdinID" string, which is stored in selectedIds and appended to items.
 * A new PositionAdapter over items is then installed, with BgshrItemClickListener handling row
 * clicks.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;
import com.garvevo.position.PositionAdapter;

//处理得到的查询结果
final class BgshrQueryResponseHandler extends LoadingTask{

	final BgshrQueryListener queryListener;
	
	BgshrQueryResponseHandler(BgshrQueryListener queryListener,Context context){
		super(context);
		this.queryListener = queryListener;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Map rsp) {
		String rspcontent_enc = (String)rsp.get("RESPONSE_CONTENT");
		String rspcontent_utf8 = null;
		JSONObject jt = null;
		if(rspcontent_enc!=null){
			//json 数据类型
			rspcontent_utf8 = CryptoUtils.decrypt(rspcontent_enc, AppConfig.encryptionKey.getBytes());
			try {
				//直接取后台的tablelist
				jt = new JSONObject(rspcontent_utf8);
				String tableList = jt.getString("tableList");
				JSONArray ja = new JSONArray(tableList);
				//初始化selectedIds[]的长度
				queryListener.activity.selectedIds = new String[ja.length()];
				for(int i=0; i<ja.length(); i++){
					JSONObject jt_jaItem=null;
					try {
						jt_jaItem = (JSONObject)ja.get(i);
						queryListener.activity.selectedIds[i] =jt_jaItem.getString("jsSuinId")
						+ "," + jt_jaItem.getString("suinNameOk")+","+jt_jaItem.getString("suin_sdinID");
						String Item = queryListener.activity.selectedIds[i];
						// expand adapter list 添加数组元素
						queryListener.activity.items.add(Item);
					} catch (JSONException e) {
						e.printStackTrace();	
					}
				}
				//初始化adapter
				queryListener.activity.adapter = new PositionAdapter(queryListener.activity.items,queryListener.activity);
				queryListener.activity.listView.setAdapter(queryListener.activity.adapter);
				queryListener.activity.listView.setOnItemClickListener(new BgshrItemClickListener(this));	
			} catch (JSONException e1) {
				e1.printStackTrace();
			}			
		}
	}
}
