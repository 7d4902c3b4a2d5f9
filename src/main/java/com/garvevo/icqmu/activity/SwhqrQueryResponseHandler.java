/*
 * Turns the reply to the Method=84 search into the selectable result list. The body is passed
 * through CryptoUtils.decrypt with the key bytes, and its tableList value is parsed as a JSON
 * array. Each element becomes one comma-joined string, stored in both itemValues and items. A new
 * PositionAdapter over items is then installed, with SwhqrItemCheckToggleListener as the row click
 * handler.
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

/**
 * Handles the Method=84 reply, filling items and rebuilding the list adapter.
 */
final class SwhqrQueryResponseHandler extends LoadingTask {
    final SwhqrQuerySubmitClickListener listener;

    SwhqrQueryResponseHandler(SwhqrQuerySubmitClickListener swhqrQuerySubmitClickListener, Context context) {
        super(context);
        this.listener = swhqrQuerySubmitClickListener;
    }

    @Override
    protected final void onResult(Map result) {
        String content = (String) result.get("RESPONSE_CONTENT");
        if (content != null) {
            String sys = CryptoUtils.decrypt(content, AppConfig.encryptionKey.getBytes());
            System.out.println("84查询=" + sys);
            try {
                // getString returns the tableList value as text, which is then parsed a second
                // time as a JSONArray.
                String tableListJson = new JSONObject(sys).getString("tableList");
                JSONArray tableListJsonArray = new JSONArray(tableListJson);
                // itemValues is sized to match the array. items is not cleared here, because
                // SwhqrQuerySubmitClickListener clears it before sending.
                this.listener.activity.itemValues = new String[tableListJsonArray.length()];
                for (int i = 0; i < tableListJsonArray.length(); i++) {
                    try {
                        JSONObject jsonObj = (JSONObject) tableListJsonArray.get(i);
                        // Each entry is stored as "jsSuinId,suinNameOk,suin_sdinID"
                        this.listener.activity.itemValues[i] = new StringBuilder(String.valueOf(jsonObj.getString("jsSuinId"))).append(",").append(jsonObj.getString("suinNameOk")).append(",").append(jsonObj.getString("suin_sdinID")).toString();
                        this.listener.activity.items.add(this.listener.activity.itemValues[i]);
                    } catch (JSONException e) {
                        // An element with a missing key is logged and skipped. This leaves null in
                        // its itemValues slot, and items gets one entry fewer: 3 elements with a
                        // bad second one give items of size 2.
                        e.printStackTrace();
                    }
                }
                // The adapter is rebuilt on every reply, while the checked states it works with
                // live in PositionAdapter's static getCheckedStates map.
                this.listener.activity.adapter = new PositionAdapter(this.listener.activity.items, this.listener.activity);
                this.listener.activity.listView.setAdapter(this.listener.activity.adapter);
                this.listener.activity.listView.setOnItemClickListener(new SwhqrItemCheckToggleListener(this));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
