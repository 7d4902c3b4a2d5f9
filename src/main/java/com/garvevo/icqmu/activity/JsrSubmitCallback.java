/*
 * Handles the response to the add-receiver request: RESPONSE_CONTENT is decrypted with the
 * AppConfig key and parsed as JSON, and its success field picks the outcome. "-1" and "1" each
 * show a toast, finish Select_JSR_Activity and start OAFWJSRListActivity with mainId, cadt_cainID
 * and both spinner lists as extras. Any other value shows an alert and clears the search box while
 * the screen stays open. A null response does nothing, and a JSON error is printed.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加接受人请求的结果处理
 *
 */
final class JsrSubmitCallback extends LoadingTask {
    final JsrSubmitClickListener owner;

    JsrSubmitCallback(JsrSubmitClickListener owner, Context context) {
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
                // A missing success key makes getString throw JSONException, which goes to the
                // catch below rather than the null check.
                String success  = obj.getString("success");
                if(success != null){
                    // "-1" and "1" lead to the same screen with the same extras; only the toast
                    // text differs.
                    if(success.equals("-1")){
                        //添加过该接受人!
                        Toast.makeText(owner.activity, "已添加过该接受人!", Toast.LENGTH_SHORT).show();
                        Intent intent_failed = new Intent(owner.activity, OAFWJSRListActivity.class);
                        intent_failed.putExtra("mainId", owner.activity.mainId);
                        intent_failed.putExtra("cadt_cainID", owner.activity.cadtCainId);
                        // The casts need spinnerNames and spinnerIds to be ArrayList objects at
                        // runtime; any other List type throws ClassCastException here.
                        intent_failed.putStringArrayListExtra("spinnerList",(ArrayList<String>) owner.activity.spinnerNames);
                        intent_failed.putStringArrayListExtra("spinnerListID",(ArrayList<String>) owner.activity.spinnerIds);
                        // finish() only marks the screen to close, so owner.activity can still
                        // start the next screen on the following line.
                        owner.activity.finish();
                        owner.activity.startActivity(intent_failed);
                    } else if (success.equals("1")) {
                        Toast.makeText(owner.activity, "添加接受人成功!", Toast.LENGTH_SHORT).show();
                        Intent intent_failed = new Intent(owner.activity, OAFWJSRListActivity.class);
                        intent_failed.putExtra("mainId", owner.activity.mainId);
                        intent_failed.putExtra("cadt_cainID", owner.activity.cadtCainId);
                        intent_failed.putStringArrayListExtra("spinnerList",(ArrayList<String>) owner.activity.spinnerNames);
                        intent_failed.putStringArrayListExtra("spinnerListID",(ArrayList<String>) owner.activity.spinnerIds);
                        owner.activity.finish();
                        owner.activity.startActivity(intent_failed);
                    }else{
                        // The alert's button uses ReceiverAddFailedListener, whose onClick does
                        // nothing.
                        new AlertDialog.Builder(owner.activity)
                                .setTitle("提示")
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setMessage("添加接受人失败!")
                                .setPositiveButton("确定",new ReceiverAddFailedListener(this) )
                                .create().show();
                        // Unlike the two outcomes above, a failure keeps the user on this screen.
                        owner.activity.queryEdit.setText("");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
