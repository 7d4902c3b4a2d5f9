/*
 * Handles the subsidy list reply. It decrypts the text with AppConfig.encryptionKey, parses the
 * JSON and reads the tableList array. Each element becomes a six-string row added to
 * activity.subsidyItems, and a new SubsidyListAdapter is then set on the list view. Any failure on
 * the way shows a load-failure toast instead.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class SubsidyLoadCallback extends LoadingTask {
    final SubsidyActivity activity;

    SubsidyLoadCallback(SubsidyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void onResult(Map result) {
        try {
            String content = (String) result.get("RESPONSE_CONTENT");
            // The key bytes come from String.getBytes with the platform default charset.
            content = CryptoUtils.decrypt(content, AppConfig.encryptionKey.getBytes());
            JSONObject jo = new JSONObject(content);
            JSONArray ja = jo.getJSONArray("tableList");

            List itemData = new ArrayList();
            for (int n = 0; n < ja.length(); n++) {
                jo = ja.getJSONObject(n);
                // Row order is fixed: SubsidyListAdapter reads indexes 0, 3 and 1, and
                // SubsidyItemClickListener reads index 5 as mainId.
                List<String> subsidyItem = new ArrayList<String>();
                subsidyItem.add(jo.getString("gz_ffsj"));
                subsidyItem.add(jo.getString("gz_sfhj"));
                subsidyItem.add(jo.getString("gz_ysgzhj"));
                subsidyItem.add(jo.getString("gz_yfhj"));
                subsidyItem.add(jo.getString("gz_kkhj"));
                subsidyItem.add(jo.getString("mainId"));

                // Rows are appended to the activity's existing list, so if a later element fails,
                // rows added before it stay in the list.
                this.activity.subsidyItems.add(subsidyItem);
            }

            if(this.activity.subsidyItems.size() == 0) {
                Toast.makeText(this.activity, "没有记录", Toast.LENGTH_SHORT).show();
            }
            this.activity.subsidyAdapter = new SubsidyListAdapter(this.activity);
            this.activity.listView.setAdapter(this.activity.subsidyAdapter);
        }
        catch(Exception ex) {
            // A missing key makes getString throw JSONException, which lands here like decryption
            // or parse errors.
            ex.printStackTrace();
            Toast.makeText(this.activity, "数据加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
