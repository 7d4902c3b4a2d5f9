/*
 * Handles the TongFaGongZi list reply. It decrypts the text with AppConfig.encryptionKey, reads
 * the tableList JSON array and appends one four-string row per element to activity.items. It then
 * sets a new TongFaGongZiListAdapter on the list view.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class TongFaGongZiLoadCallback extends LoadingTask {
    final TongFaGongZiActivity activity;

    TongFaGongZiLoadCallback(TongFaGongZiActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void onResult(Map result) {

        String content = (String) result.get("RESPONSE_CONTENT");
        // Decryption runs before the try block, so an exception thrown here is not caught by the
        // JSONException handler below.
        content = CryptoUtils.decrypt(content, AppConfig.encryptionKey.getBytes());

        try {
            JSONObject jo = new JSONObject(content);
            JSONArray ja = jo.getJSONArray("tableList");

            List itemData = new ArrayList();
            for (int n = 0; n < ja.length(); n++) {
                jo = ja.getJSONObject(n);
                // Row order is gz_ffsj, gz_yfhj, gz_sfhj, mainId; the click handler reads index 3
                // as mainId.
                List<String> item = new ArrayList<String>();
                item.add(jo.getString("gz_ffsj"));
                item.add(jo.getString("gz_yfhj"));
                item.add(jo.getString("gz_sfhj"));
                item.add(jo.getString("mainId"));
                this.activity.items.add(item);
            }

            // On a JSONException the toast and adapter steps are skipped, so rows added before the
            // error stay in items but no new adapter is set.
            if(this.activity.items.size() == 0) {
                Toast.makeText(this.activity, "没有记录", Toast.LENGTH_SHORT).show();
            }
            this.activity.adapter = new TongFaGongZiListAdapter(this.activity);
            this.activity.listView.setAdapter(this.activity.adapter);
        }
        catch(JSONException ex) {
        }
    }

}
