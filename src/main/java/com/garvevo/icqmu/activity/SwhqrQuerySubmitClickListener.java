/*
 * Starts a Method=84 search from the selection screen. An empty or blank queryText shows a warning
 * dialog and stops. Otherwise the selection count and results list are reset, and the two ids are
 * passed through CryptoUtils.sign with the user id and key bytes. The request then goes out with
 * SwhqrQueryResponseHandler, which refills items from the reply.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.net.UrlEncoder;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class SwhqrQuerySubmitClickListener implements View.OnClickListener {
    final Select_SWHQR_Activity activity;

    SwhqrQuerySubmitClickListener(Select_SWHQR_Activity select_SWHQR_Activity) {
        this.activity = select_SWHQR_Activity;
    }

    @Override
    public final void onClick(View v) {
        // Because of trim, a query made only of spaces, such as "  ", counts as empty and is
        // refused.
        if (this.activity.queryText.trim().equals("")) {
            new AlertDialog.Builder(this.activity).setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert).setMessage("查询条件不能为空！").setPositiveButton("确定", new SwhqrEmptyQueryDialogListener(this)).create().show();
            return;
        }
        // Resetting checkedCount and items before the request keeps the count in line with the new
        // list, which SwhqrItemCheckToggleListener relies on when it indexes items.
        this.activity.checkedCount = 0;
        this.activity.items.clear();
        String mainIdOK = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), this.activity.mainId);
        String cadt_cainIDOK = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), this.activity.cadtCainId);
        // suinName goes into the URL unsigned but percent-encoded, unlike the two signed ids.
        String suinName = UrlEncoder.encode(this.activity.queryText);
        // The host is chosen by ServerConfig.isIntranet, the same way as for the add request.
        String url = ServerConfig.isIntranet() ? "http://203.0.113.60:18080/Messages.jsp?Method=84&mainId=" + mainIdOK + "&cadt_cainID=" + cadt_cainIDOK + "&suinName=" + suinName + "&isps=0" : "http://oa.campus.example:18080/Messages.jsp?Method=84&mainId=" + mainIdOK + "&cadt_cainID=" + cadt_cainIDOK + "&suinName=" + suinName + "&isps=0";
        ActivityRequest request = new ActivityRequest(url);
        request.setContentType("GBK");
        new SwhqrQueryResponseHandler(this, this.activity).execute(new ActivityRequest[]{request});
    }
}
