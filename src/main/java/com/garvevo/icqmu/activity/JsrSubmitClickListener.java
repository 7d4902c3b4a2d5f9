/*
 * Sends the chosen receivers for Select_JSR_Activity when at least one row is checked. selectedIds
 * is joined with Select_JSR_Activity.join, and both that string and mainId are signed with the
 * user id and shared key before going into a Method=29 URL on one of two hosts picked by
 * ServerConfig.isTestServer(). JsrSubmitCallback handles the response; with checkedCount at zero
 * the select prompt is shown instead.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

/**
 * 提交所选接受人的监听
 *
 */
final class JsrSubmitClickListener implements View.OnClickListener {
    final Select_JSR_Activity activity;

    JsrSubmitClickListener(Select_JSR_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // checkedCount decides, because selectedIds is rebuilt only while the count is non-zero
        // and may still hold an older selection.
        if(activity.checkedCount!=0){
            String userId = AppConfig.userId;

            byte[] key = AppConfig.encryptionKey.getBytes();
            String encryptedMainId = CryptoUtils.sign(userId, key, activity.mainId);

            String encryptedJsrId = CryptoUtils.sign(userId, key, Select_JSR_Activity.join(activity.selectedIds, ",", ""));
            String url_finish = null;

            if(ServerConfig.isTestServer()){
                url_finish = "http://203.0.113.60:18080/Messages.jsp?Method=29&mainId="
                        + encryptedMainId + "&jsSuinId="
                        + encryptedJsrId ;
            }else{
                url_finish = "http://oa.school.example:18080/Messages.jsp?Method=29&mainId="
                        + encryptedMainId + "&jsSuinId="
                        + encryptedJsrId ;
            }

            ActivityRequest request_finish = new ActivityRequest(url_finish);
            // GBK request encoding, as in the search request.
            request_finish.setEncoding("GBK");

            new JsrSubmitCallback(this,activity).execute(request_finish);
        }else{
            activity.showSelectHint();
        }
    }
}
