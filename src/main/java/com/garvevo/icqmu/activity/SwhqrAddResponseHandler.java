/*
 * Handles the reply to the Method=85 add request sent by SelectSwhqrSubmitClickListener. The body
 * is passed through CryptoUtils.decrypt with the key bytes and parsed as JSON, and its success
 * field decides the outcome. "1" shows a success toast, reopens OASW_NewHQRListActivity with the
 * screen's ids and spinner lists, and finishes the selection screen. Any other value shows a
 * failure dialog and clears the query box.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class SwhqrAddResponseHandler extends LoadingTask {
    final SelectSwhqrSubmitClickListener listener;

    SwhqrAddResponseHandler(SelectSwhqrSubmitClickListener selectSwhqrSubmitClickListener, Context context) {
        super(context);
        this.listener = selectSwhqrSubmitClickListener;
    }

    @Override
    protected final void onResult(Map result) {
        String content = (String) result.get("RESPONSE_CONTENT");
        // A null body ends the task with neither a toast nor a dialog.
        if (content != null) {
            String sys = CryptoUtils.decrypt(content, AppConfig.encryptionKey.getBytes());
            System.out.println("85添加=" + sys);
            try {
                // A missing success key or non-JSON text throws JSONException, which is only
                // logged, so the screen is left unchanged.
                if (new JSONObject(sys).getString("success").equals("1")) {
                    Toast.makeText(this.listener.listener, "添加成功!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this.listener.listener, OASW_NewHQRListActivity.class);
                    intent.putExtra("mainId", this.listener.listener.mainId);
                    intent.putExtra("cadt_cainID", this.listener.listener.cadtCainId);
                    intent.putExtra("method", this.listener.listener.method);
                    // Both casts require spinnerNames and spinnerIds to be ArrayList instances,
                    // otherwise a ClassCastException ends the handler.
                    intent.putStringArrayListExtra("spinnerList", (ArrayList) this.listener.listener.spinnerNames);
                    intent.putStringArrayListExtra("spinnerListID", (ArrayList) this.listener.listener.spinnerIds);
                    this.listener.listener.startActivity(intent);
                    // Finishing after startActivity removes the selection screen, so going back
                    // skips it.
                    this.listener.listener.finish();
                    return;
                }
                new AlertDialog.Builder(this.listener.listener).setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert).setMessage("添加失败!").setPositiveButton("确定", new SwhqrAddFailureDialogListener(this)).create().show();
                this.listener.listener.queryEdit.setText("");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
