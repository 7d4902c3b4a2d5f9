/*
 * Fills the list in OASWSHRListActivity from the server reply. The body is decrypted and its
 * tableList array parsed; each element becomes a map with hqrid, hqr and hqrtime, and which JSON
 * keys are read depends on whether cadtCainId equals the entry at index 0, 2 or 4 of
 * AppConfig.idGroupFour or idGroupThree. Every map, filled or not, is appended to activity.items,
 * and a SimpleAdapter then binds hqr and hqrtime to the list rows.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.activity.R;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

/**
 * 获取服务器数据
 */
final class ShrListLoadTask extends LoadingTask
{
	final OASWSHRListActivity activity;

	ShrListLoadTask(OASWSHRListActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map resultMap)
	{
		String temp = (String) resultMap.get("RESPONSE_CONTENT");
		String result = CryptoUtils.decrypt(temp, AppConfig.encryptionKey.getBytes());

		if (result != null)
		{
			try
			{
				JSONObject jsonObj = new JSONObject(result);
				String mes2 = jsonObj.getString("tableList");

				JSONArray array1 = new JSONArray(mes2);

				// A JSONException on one element is printed and skipped by the inner catch, so the
				// remaining elements still load.
				for (int i = 0; i < array1.length(); i++)
				{
					JSONObject mes3;
					try
					{
						mes3 = (JSONObject) array1.get(i);
						Map<String, Object> map = new HashMap<String, Object>();
						// If cadtCainId matches none of the six ids, the map stays empty but is
						// still added, giving a row with no text.
						if (activity.cadtCainId.equals(AppConfig.idGroupFour[0])
								|| activity.cadtCainId.equals(AppConfig.idGroupThree[0]))
						{
							// opt returns null for a missing key, so absent fields become empty
							// strings instead of making get throw.
							if (mes3.opt("SPDManId") != null)
								map.put("hqrid", mes3.get("SPDManId"));
							else
								map.put("hqrid", "");
							if (mes3.opt("SPDMan") != null)
								map.put("hqr", mes3.get("SPDMan"));
							else
								map.put("hqr", "");
							if (mes3.opt("SPTime") != null)
								map.put("hqrtime", mes3.get("SPTime"));
							else
								map.put("hqrtime", "");
						}

						if (activity.cadtCainId.equals(AppConfig.idGroupFour[2])
								|| activity.cadtCainId.equals(AppConfig.idGroupThree[2]))
						{
							if (mes3.opt("SPldId") != null)
								map.put("hqrid", mes3.get("SPldId"));
							else
								map.put("hqrid", "");
							if (mes3.opt("SPld") != null)
								map.put("hqr", mes3.get("SPld"));
							else
								map.put("hqr", "");
							if (mes3.opt("SPfgtime") != null)
								map.put("hqrtime", mes3.get("SPfgtime"));
							else
								map.put("hqrtime", "");
						}

						if (activity.cadtCainId.equals(AppConfig.idGroupFour[4])
								|| activity.cadtCainId.equals(AppConfig.idGroupThree[4]))
						{
							if (mes3.opt("SPxznameId") != null)
								map.put("hqrid", mes3.get("SPxznameId"));
							else
								map.put("hqrid", "");
							if (mes3.opt("SPxzname") != null)
								map.put("hqr", mes3.get("SPxzname"));
							else
								map.put("hqr", "");
							if (mes3.opt("SOTime") != null)
								map.put("hqrtime", mes3.get("SOTime"));
							else
								map.put("hqrtime", "");
						}

						// Rows are appended to the existing items list, so entries already there
						// are kept.
						activity.items.add(map);
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}

			} catch (JSONException e)
			{
				e.printStackTrace();
			}

			// The adapter is built even when parsing failed, showing whatever items holds at that
			// point.
			SimpleAdapter adapter = new SimpleAdapter(activity, activity.items, // 数据源
					R.layout.hqr_item, // ListItem的XML布局实现
					new String[]
					{ "hqr", "hqrtime" }, new int[]
					{ R.id.tv_hqr, R.id.tv_hqrTime });

			activity.listView.setAdapter(adapter);
		}
	}
}
