/*
 * Fills the countersigner list from a server reply. The content is decrypted, and its tableList
 * field is parsed as a JSON array. Each object becomes a map with hqrid, hqr and hqrtime entries,
 * appended to the activity's entries. A SimpleAdapter then binds each map's hqr and hqrtime into
 * the hqr_item row views tv_hqr and tv_hqrTime.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 会签人列表加载回调函数
 *
 *
 */
final class OAFWHQRLoadCallback extends LoadingTask {
	
	/**
	 * 会签人列表活动界面
	 */
	final OAFWHQRListActivity hqrListActivity;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param hqrListActivity 会签人列表活动界面
	 */
	OAFWHQRLoadCallback(OAFWHQRListActivity hqrListActivity, 
			Context context) {
		super(context);
		
		this.hqrListActivity = hqrListActivity;
	}
	
	/**
	 * 
	 * 回调处理函数
	 * <p>
	 * resultTemp数据进行解密和解析
	 * <p>
	 * SimpleAdapter的装载加载
	 */
	@Override
	protected final void onResult(Map result) {
		// Decryption runs first, so the null check below tests the decrypted text rather than the
		// raw content.
		String resultTemp = CryptoUtils.decrypt((String) result.get("RESPONSE_CONTENT"),
				AppConfig.encryptionKey.getBytes());
		if(resultTemp != null) {
			
			JSONObject row = null;
			String string = null;
			try {
				row = new JSONObject(resultTemp);
				// tableList is read as text and then parsed as a separate JSONArray.
				string = row.getString("tableList");

				JSONArray rows = new JSONArray(string);

				JSONObject cell;
				for(int i = 0; i < rows.length(); i++) {

					// Each row has its own try block, so one bad row is skipped with a printed
					// trace while the rest still load.
					try {
						cell = (JSONObject) rows.get(i);

						Map aMap = new HashMap();

						// org.json's get throws rather than returning null for a missing key. A
						// row missing any of the three fields is therefore skipped by the inner
						// catch instead of getting an empty string.
						if(cell.get("dispatchAffixManid")!=null) {
							aMap.put("hqrid", cell.get("dispatchAffixManid"));
						}else {
							aMap.put("hqrid", "");
						}

						if(cell.get("dispatchAffixMan")!=null) {
							aMap.put("hqr", cell.get("dispatchAffixMan"));
						}else {
							aMap.put("hqr", "");
						}
						
						if(cell.get("dispatchAffixWriteTime")!=null) {
							aMap.put("hqrtime", cell.get("dispatchAffixWriteTime"));
						}else {
							aMap.put("hqrtime", "");
						}
						// Rows are appended to entries, which is not cleared here. Each call adds
						// to whatever the list already holds.
						hqrListActivity.entries.add(aMap);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The adapter is set even after a parse failure part way through, so the list shows
			// the rows added before the failure.
			SimpleAdapter adapter = new SimpleAdapter(hqrListActivity, hqrListActivity.entries, R.layout.hqr_item, new String[] {"hqr", "hqrtime"} , new int[] {R.id.tv_hqr, R.id.tv_hqrTime});
			hqrListActivity.listView.setAdapter(adapter);
		}

               		}
               }
