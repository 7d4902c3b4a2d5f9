/*
 * Fills OASW_NewHQRListActivity's list from a server reply. The LoadingTask decrypts the response
 * body, reads its tableList JSON array, and turns each entry into a map with the keys hqrid, hqr
 * and hqrtime. It appends these maps to the activity's items and binds them to the activity's
 * ListView through a SimpleAdapter.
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

final class HqrListLoader extends LoadingTask {

    final OASW_NewHQRListActivity activity;

    HqrListLoader(OASW_NewHQRListActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void onResult(Map result)
    {
        String data = (String)result.get("RESPONSE_CONTENT");
        data = CryptoUtils.decrypt(data, AppConfig.encryptionKey.getBytes());
        // Prints the decrypted body to standard output for debugging.
        System.out.println((new StringBuilder("\u67e5\u8be2\u5217\u8868 87==")).append(data).toString());
        if(data != null)
        {
            try
            {
                JSONObject jsonObj = new JSONObject(data);
                // tableList is read as text and then parsed a second time into a JSONArray.
                String json = jsonObj.getString("tableList");
                JSONArray jsonArr = new JSONArray(json);
                for(int i = 0; i < jsonArr.length(); i++)
                {
                    // Each entry has its own try block, so a bad entry is skipped and the
                    // remaining entries still load.
                    try
                    {
                        JSONObject jsonObj2 = (JSONObject)jsonArr.get(i);
                        Map map = new HashMap();
                        // JSONObject.get throws for a missing key, which sends the entry to the
                        // inner catch; when the key is present, the value is stored under hqrid,
                        // hqr or hqrtime.
                        if(jsonObj2.get("SPldId") != null)
                            map.put("hqrid", jsonObj2.get("SPldId"));
                        else
                            map.put("hqrid", "");
                        if(jsonObj2.get("SPld") != null)
                            map.put("hqr", jsonObj2.get("SPld"));
                        else
                            map.put("hqr", "");
                        if(jsonObj2.get("SPfgtime") != null)
                            map.put("hqrtime", jsonObj2.get("SPfgtime"));
                        else
                            map.put("hqrtime", "");
                        // Rows are appended to the activity's existing items list, which the
                        // adapter below reads directly.
                        activity.items.add(map);
                    }
                    catch(JSONException e1)
                    {
                        e1.printStackTrace();
                    }
                }
            }
            catch(JSONException e)
            {
                // If tableList is missing or cannot be parsed, items stays as it was, but the
                // adapter is still set below.
                e.printStackTrace();
            }
            // Each hqr_item row shows hqr in tv_hqr and hqrtime in tv_hqrTime; hqrid stays in the
            // map but is not displayed.
            SimpleAdapter adapter = new SimpleAdapter(activity, activity.items, R.layout.hqr_item, new String[] {
                "hqr", "hqrtime"
            }, new int[] {
                R.id.tv_hqr, R.id.tv_hqrTime
            });
            activity.listView.setAdapter(adapter);
        }
    }
}
