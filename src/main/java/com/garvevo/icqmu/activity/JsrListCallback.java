/*
 * Handles the recipients-list reply: decrypts it with the session key, reads the "tableList" JSON
 * array, and appends one map per entry to the activity's entries list. That list is then bound to
 * the list view through a SimpleAdapter that shows each name and read time; the id is stored but
 * not shown.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.util.Log;
import android.widget.SimpleAdapter;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsrListCallback extends LoadingTask {
	final OAFWJSRListActivity activity;
	JsrListCallback(OAFWJSRListActivity activity,Context context){
		super(context);
		this.activity=activity;

	}
	@Override
	protected void onResult(Map resultMap) {
		// The key comes from AppConfig.encryptionKey, which LoginResponseTask sets after a login;
		// a null result skips everything, including the adapter.
		String result = CryptoUtils.decrypt((String) resultMap.get("RESPONSE_CONTENT"),
			AppConfig.encryptionKey.getBytes());
		if (result!=null) {
			String hqrFlow=null; 
			try {
				JSONObject jb = new JSONObject(result);
				hqrFlow=jb.getString("tableList");
	
			      Log.i("heihei", "-----jsrList------"+hqrFlow);
	
				JSONArray array = new JSONArray(hqrFlow);
				for (int i = 0; i < array.length(); i++) {
					// 强制转换
					try {
						// The inner catch drops only the malformed entry, and the loop goes on
						// with the next one.
						JSONObject objOpinion = (JSONObject) array.get(i);
						Map<String,Object> map = new HashMap<String,Object>();
						if (objOpinion.get("dispatchHandoutInceptManId")!=null) {
							map.put("hqrid", objOpinion.get("dispatchHandoutInceptManId"));
						} else {
							map.put("hqrid", "");
						}	
						if (objOpinion.get("dispatchHandoutInceptMan")!=null) {
							map.put("hqr", objOpinion.get("dispatchHandoutInceptMan"));
						} else {
							map.put("hqr", "");
						}
						// The read time uses isNull, so a JSON null becomes ""; get on the other
						// two keys throws when a key is missing, and that row is dropped.
						if (!objOpinion.isNull("dispatchHandoutReadtime")) {
							map.put("hqrtime", objOpinion.get("dispatchHandoutReadtime"));
						} else {
							map.put("hqrtime", "");
						}
						activity.entries.add(map);		
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
			// The adapter is built even if parsing failed partway, so rows added so far are still
			// shown; entries is never cleared here, so rows build up if this runs more than once.
			SimpleAdapter adapter = new SimpleAdapter(activity,activity.entries, R.layout.hqr_item,
				new String[] {"hqr","hqrtime"}, 	
				new int[] { R.id.tv_hqr, R.id.tv_hqrTime });
			activity.listView.setAdapter(adapter);						
		}
	}
}
