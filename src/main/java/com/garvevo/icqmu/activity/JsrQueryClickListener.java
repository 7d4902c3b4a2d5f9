/*
 * Runs a name search for Select_JSR_Activity. A blank query after trimming only shows an alert and
 * sends nothing. Otherwise it resets the selection count and rows, signs mainId and cadtCainId
 * with the user id and shared key, GBK-encodes the query, and builds a Method=23 request on one of
 * two hosts chosen by ServerConfig.isTestServer(). JsrQueryCallback then fills the list from the
 * response.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 查询的监听
 *
 */
final class JsrQueryClickListener implements View.OnClickListener {
    final Select_JSR_Activity activity;

    JsrQueryClickListener(Select_JSR_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // queryText is filled by JsrSearchTextWatcher from the edit box; trimming makes an
        // all-space query count as blank.
        if (activity.queryText.trim().equals("")) {
            new AlertDialog.Builder(activity).setTitle("提示")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setMessage("查询条件不能为空！")
                    .setPositiveButton("确定",new InputEmptyDialogListener(this) )
                    .create().show();
        } else {
            // Reset before sending because the callback appends to items; without this, old rows
            // and counts would mix with the new result.
            activity.checkedCount=0;
            activity.items.clear();
            String userId = AppConfig.userId;

            byte[] key = AppConfig.encryptionKey.getBytes();
            // mainId and cadtCainId are signed with the user id and shared key before going into the
            // URL.
            String encryptedMainId = CryptoUtils.sign(userId, key, activity.mainId);
            String encryptedCainId = CryptoUtils.sign(userId, key, activity.cadtCainId);
            // GBK matches the request encoding set below; URLEncoder turns a space into "+" and
            // each non-ASCII character into %XX bytes.
            String encodedQuery = encodeQuery(activity.queryText);
            String url = null;

            if (ServerConfig.isTestServer()) {
                url = "http://203.0.113.60:18080/Messages.jsp?Method=23&mainId="
                        + encryptedMainId + "&cadt_cainID=" + encryptedCainId
                        + "&suinName=" + encodedQuery;
            } else {
                url = "http://oa.school.example:18080/Messages.jsp?Method=23&mainId="
                        + encryptedMainId + "&cadt_cainID=" + encryptedCainId
                        + "&suinName=" + encodedQuery;
            }

            ActivityRequest request = new ActivityRequest(url);
            // The same GBK encoding is used for the request as for the encoded query.
            request.setEncoding("GBK");

            new JsrQueryCallback(this,activity).execute(request);
        }
    }

    private static String encodeQuery(String text) {
        try {
            return URLEncoder.encode(text, "GBK");
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset becomes an unchecked exception, so onClick needs no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
