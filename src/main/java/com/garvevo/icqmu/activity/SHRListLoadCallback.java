/*
 * Fills the reviewer list from a server reply. The content is decrypted, its tableList text is
 * parsed as a JSON array, and each object becomes a map of hqrid, hqr and hqrtime. Which source
 * fields feed that map depends on which configured id cadtId matches. The maps are appended to the
 * activity's reviewers and bound to the hqr_item layout. The item click and delete listeners later
 * read hqr and hqrid from these same maps.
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

/**
 * 
 * 重要通知审核人列表项信息加载回调类
 *
 */
final class SHRListLoadCallback extends LoadingTask {

	/**
	 * 审核人列表项活动界面
	 */
	final OABGSHRListActivity shrListActivity;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param shrListActivity 审核人列表活动界面
	 */
	SHRListLoadCallback(OABGSHRListActivity shrListActivity,
			Context context) {
		super(context);
		
		this.shrListActivity = shrListActivity;
	}
	
	/**
	 * 回调实现
	 * <p>
	 * 1 Map键值对读取，将取得的加密串进行解密
	 * 1 解密串转JSONObj转至table串
	 * 1 再转为JSONArray 类型在取值
	 * 1 使用SimpleAdapter装载数据
	 */
	@Override
	protected final void onResult(Map map) {
		
		// Decryption comes before the null check, so the check applies to the decrypted text.
		String result = CryptoUtils.decrypt((String) map.get("RESPONSE_CONTENT"), 
				AppConfig.encryptionKey.getBytes());
		Log.i("hehe","-----shrList----"+result);
		String table = null;

		if (result != null) {
			try {
				JSONObject row = new JSONObject(result);
				table = row.getString("tableList");

				// tableList is taken as text and parsed again as its own JSONArray.
				JSONArray rows = new JSONArray(table);

				JSONObject cell;

				for (int i = 0; i < rows.length(); i++) {

					// Each row has its own try block, so one failing row is skipped while later
					// rows still load.
					try {
						cell = (JSONObject) rows.get(i);

						Map aMap = new HashMap();

						// A cadtId matching element 0 of idGroupFour or idGroupThree reads the
						// SPDMan fields. Element 2 reads the SPld fields, and element 4 reads the
						// SPxzname fields. If cadtId matches none of these, the map stays empty
						// but is still added. If it matches more than one, the later block
						// overwrites the entries.
						if (shrListActivity.cadtId.equals(AppConfig.idGroupFour[0]) || shrListActivity.cadtId.equals(AppConfig.idGroupThree[0])) {

							// opt returns null for a missing key, so a missing field becomes an
							// empty string here instead of dropping the row.
							if(cell.opt("SPDManId")!=null) {
								aMap.put("hqrid", cell.get("SPDManId"));
							}else {
								aMap.put("hqrid", "");
							}

							if(cell.opt("SPDMan")!=null) {
								aMap.put("hqr", cell.get("SPDMan"));
							}else {
								aMap.put("hqr", "");
							}

							if(cell.opt("SPTime")!=null) {
								aMap.put("hqrtime", cell.get("SPTime"));
							}else {
								aMap.put("hqrtime", "");
							}
						}
						if (shrListActivity.cadtId.equals(AppConfig.idGroupFour[2]) || shrListActivity.cadtId.equals(AppConfig.idGroupThree[2])) {

							if(cell.opt("SPldId")!=null) {
								aMap.put("hqrid", cell.get("SPldId"));
							}else {
								aMap.put("hqrid", "");
							}

							if(cell.opt("SPld")!=null) {
								aMap.put("hqr", cell.get("SPld"));
							}else {
								aMap.put("hqr", "");
							}

							if(cell.opt("SPfgtime")!=null) {
								aMap.put("hqrtime", cell.get("SPfgtime"));
							}else {
								aMap.put("hqrtime", "");
							}
						}

						if (shrListActivity.cadtId.equals(AppConfig.idGroupFour[4]) || shrListActivity.cadtId.equals(AppConfig.idGroupThree[4])) {

							if(cell.opt("SPxznameId")!=null) {
								aMap.put("hqrid", cell.get("SPxznameId"));
							}else {
								aMap.put("hqrid", "");
							}

							if(cell.opt("SPxzname")!=null) {
								aMap.put("hqr", cell.get("SPxzname"));
							}else {
								aMap.put("hqr", "");
							}

							if(cell.opt("SOTime")!=null) {
								aMap.put("hqrtime", cell.get("SOTime"));
							}else {
								aMap.put("hqrtime","");
							}
						}

						// Rows are appended to reviewers without clearing it, so a second load
						// adds to the rows already there.
						shrListActivity.reviewers.add(aMap);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The adapter is set even if parsing stopped early, so the list shows the rows added
			// before the failure.
			SimpleAdapter adapter = new SimpleAdapter(shrListActivity, shrListActivity.reviewers, R.layout.hqr_item, new String[] {"hqr", "hqrtime"} , new int[] {R.id.tv_hqr, R.id.tv_hqrTime});
			shrListActivity.listView.setAdapter(adapter);
		}
	}
}
