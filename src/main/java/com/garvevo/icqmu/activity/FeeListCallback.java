/*
 * Turns a fee-detail response into a list of PersonInfo records and opens the detail popup on the
 * activity behind a KeYanFeeInfoItemClickListener. The list replaces detailRecords before
 * showDetailPopup is called, so the popup reads the new data.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.icqmu.bean.PersonInfo;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class FeeListCallback extends LoadingTask {

	final KeYanFeeInfoItemClickListener owner;

	FeeListCallback(KeYanFeeInfoItemClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected final void onResult(Map result) {
		String content = (String) result.get("RESPONSE_CONTENT");
		Log.i("=ret===", String.valueOf(content));
		// A missing body ends the callback without touching detailRecords or the popup.
		if (content == null) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			String sub_code = jsonObject.getString("sub_code")
					.toString();
			// Any sub_code other than "1" is ignored silently.
			if (sub_code.equals("1")) {
				JSONArray infoArray = jsonObject.getJSONArray("dataList");
				List<PersonInfo> dataList = new ArrayList<PersonInfo>();
				// A missing key or wrong type in any entry throws JSONException and skips the
				// rest, so detailRecords is replaced only when every entry parses.
				for (int i = 0; i < infoArray.length(); i++) {
					JSONObject jsonObject2 = (JSONObject) infoArray.get(i);
					PersonInfo pi = new PersonInfo();
					// Keys are copied into fixed PersonInfo setters; code that reads detailRecords
					// must use the same pairing, with dfje and jfje read as longs.
					pi.setEndDate(jsonObject2.getLong("dfje"));
					pi.setNation(jsonObject2.getString("djid"));
					pi.setStartDate(jsonObject2.getLong("jfje"));
					pi.setIdCard(jsonObject2.getString("jfkm"));
					pi.setAddress(jsonObject2.getString("jjkm"));
					pi.setSex(jsonObject2.getString("pzh"));
					pi.setPhone(jsonObject2.getString("pzrq"));
					pi.setName(jsonObject2.getString("xmmc"));
					pi.setBirthday(jsonObject2.getString("zy"));
					dataList.add(pi);
				}
				owner.activity.detailRecords = dataList;
				owner.activity.showDetailPopup(owner.activity,
						owner.activity.findViewById(R.id.yktid), owner.activity.pendingIndex);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
