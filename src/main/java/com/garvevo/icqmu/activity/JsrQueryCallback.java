/*
 * Handles the search response for Select_JSR_Activity: the RESPONSE_CONTENT string is decrypted
 * with the AppConfig key and parsed as JSON, and its tableList field is parsed again as an array
 * of rows. Each row is joined into one comma-separated string and stored in the activity's entries
 * array and items list. items is cleared by JsrQueryClickListener before the request, so the list
 * holds only this result. The rows are then shown through a new PositionAdapter on listView, with
 * a JsrItemClickListener2 for taps; a null response is ignored and JSON errors are printed.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;
import com.garvevo.position.PositionAdapter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询请求
 *
 */
final class JsrQueryCallback extends LoadingTask {
    final JsrQueryClickListener owner;

    JsrQueryCallback(JsrQueryClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }
    @Override
    @SuppressWarnings("rawtypes")
    protected void onResult(Map result) {
        String resultStr = (String) result.get("RESPONSE_CONTENT");
        if (resultStr != null) {
            byte[] key = AppConfig.encryptionKey.getBytes();

            String plain = CryptoUtils.decrypt(resultStr, key);
            try {
                JSONObject obj = new JSONObject(plain);
                String str = obj.getString("tableList");

                JSONArray jsonObj;
                try {
                    jsonObj = new JSONArray(str);
                    // Sized to the full array before the loop, so a row that throws leaves a null
                    // slot in entries and adds nothing to items.
                    owner.activity.entries = new String[jsonObj.length()];
                    int len = jsonObj.length();
                    for (int ii = 0; ii < len; ii++) {
                        try {
                            JSONObject arrayObj = (JSONObject) jsonObj.get(ii);
                            // e.g. {"jsSuinId":"12","suinNameOk":"x","suin_sdinID":"7"} becomes
                            // "12,x,7"; the id comes first so taps can split on the comma and keep
                            // field 0.
                            owner.activity.entries[ii] = arrayObj.getString("jsSuinId")+","+arrayObj.getString("suinNameOk")+","+arrayObj.getString("suin_sdinID");
                            owner.activity.items.add(owner.activity.entries[ii]);//每条结果用逗号拼接
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // 将list封装到适配器里
                    owner.activity.adapter = new PositionAdapter(owner.activity.items,owner.activity);
                    // 将适配器的数据显示给listView
                    owner.activity.listView.setAdapter(owner.activity.adapter);
                    // Attached only after a successful parse, so a failed response leaves the
                    // earlier listener in place.
                    owner.activity.listView.setOnItemClickListener(new JsrItemClickListener2(this));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
