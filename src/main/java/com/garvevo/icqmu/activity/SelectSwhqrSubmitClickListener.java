/*
 * Submits the checked rows of the selection screen as a Method=85 request. The main id, the other
 * id and the joined selected ids are each passed through CryptoUtils.sign with the user id and key
 * bytes and then placed in the query string. SwhqrAddResponseHandler handles the reply.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class SelectSwhqrSubmitClickListener implements View.OnClickListener {
    final Select_SWHQR_Activity listener;

    SelectSwhqrSubmitClickListener(Select_SWHQR_Activity select_SWHQR_Activity) {
        this.listener = select_SWHQR_Activity;
    }

    @Override
    public final void onClick(View v) {
        // checkedCount is kept by SwhqrItemCheckToggleListener; at zero nothing is sent and a hint
        // is shown instead.
        if (this.listener.checkedCount == 0) {
            this.listener.showSelectHint();
            return;
        }
        String mainIdOK = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), this.listener.mainId);
        String cadt_cainIDOK = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), this.listener.cadtCainId);
        // The ids rebuilt by the toggle listener are joined with a comma separator before signing,
        // so all of them reach the server as one signed value.
        String jsSuinIdOK = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), Select_SWHQR_Activity.join(this.listener.selectedIds, ",", ""));
        // ServerConfig.isIntranet picks which of two hosts gets the request; the query string is
        // the same for both.
        String url = ServerConfig.isIntranet() ? "http://203.0.113.60:18080/Messages.jsp?Method=85&mainId=" + mainIdOK + "&nowHDid=" + cadt_cainIDOK + "&jsSuinId=" + jsSuinIdOK + "&isps=0" : "http://oa.campus.example:18080/Messages.jsp?Method=85&mainId=" + mainIdOK + "&nowHDid=" + cadt_cainIDOK + "&jsSuinId=" + jsSuinIdOK + "&isps=0";
        ActivityRequest request = new ActivityRequest(url);
        request.setContentType("GBK");
        // The handler gets this listener, not just the activity, so after the reply it can reach
        // the activity's ids and lists through listener.listener.
        new SwhqrAddResponseHandler(this, this.listener).execute(new ActivityRequest[]{request});
    }
}
