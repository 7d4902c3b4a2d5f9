/*
 * Fills OASW_NewJSRListActivity's list from a server response once a LoadingTask completes.
 * onResult decrypts "RESPONSE_CONTENT" with AppConfig.encryptionKey and reads the "tableList"
 * field. Each array element becomes a map with the keys hqrid, hqr and hqrtime, and that map is
 * appended to activity.items. A SimpleAdapter then binds hqr and hqrtime to the two text views of
 * the hqr_item row.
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

	final class JsrListCallback2 extends LoadingTask {

		final OASW_NewJSRListActivity activity;

		JsrListCallback2(OASW_NewJSRListActivity activity1, Context context) {
			super(context);
			activity = activity1;
		}

		@Override
		protected final void onResult(Map map) {
			String s = (String) map.get("RESPONSE_CONTENT");
			Object content = null;
			s = CryptoUtils.decrypt(s, AppConfig.encryptionKey.getBytes());
			content = s;
			if (content != null) {
				String s1;
				try {
					// tableList arrives as a string that holds JSON, so it is parsed a second time
					// into a JSONArray.
					s1 = (new JSONObject(((String) (content)))).getString("tableList");
					Log.i("heihei", (new StringBuilder()).append("-----jsrList------").append(s1).toString());
					content = new JSONArray(s1);
					int i= 0;
					do {
						if (i >= ((JSONArray) (content)).length()){
							break;
						}
						try {
							Object entry = ((JSONArray) (content)).get(i);
							entry = (JSONObject) entry;
							Map map2 = new HashMap();
							// opt returns null only for a missing key, so each absent field
							// becomes an empty string. An explicit JSON null is kept as
							// JSONObject.NULL.
							if (((JSONObject) (entry)).opt("dispatchHandoutInceptManId") != null){
								map2.put("hqrid", ((JSONObject) (entry)).get("dispatchHandoutInceptManId"));
							}
							else
							 map2.put("hqrid", "");
							if (((JSONObject) (entry)).opt("dispatchHandoutInceptMan") != null)
								map2.put("hqr", ((JSONObject) (entry)).get("dispatchHandoutInceptMan"));
							else
								map2.put("hqr", "");
							if (((JSONObject) (entry)).opt("dispatchHandoutReadtime") != null){
								map2.put("hqrtime", ((JSONObject) (entry)).get("dispatchHandoutReadtime"));
							}
							else
							  map2.put("hqrtime", "");
						    // Entries are appended and items is never cleared here, so a later
						    // response adds to the earlier rows.
						    activity.items.add(map2);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						i++;
					} while (true);
				}catch (JSONException e) {
					e.printStackTrace();
				}
				SimpleAdapter simpleAdapter = new SimpleAdapter(activity, activity.items, R.layout.hqr_item, new String[] {
						"hqr", "hqrtime"
					}, new int[] {
						R.id.tv_hqr, R.id.tv_hqrTime
					});
					activity.listView.setAdapter(simpleAdapter);
				return;
			} else
			{
				return;
			}
		}

		
	}
