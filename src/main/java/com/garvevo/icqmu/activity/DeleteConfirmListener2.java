/*
 * Positive-button handler for the delete-recipient confirmation. It signs the current main id and
 * the tapped row's hqrid with the user's key, builds a Method=30 request for the intranet or the
 * public host, and runs it through DeleteResponseHandler, which reacts to the reply.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.Map;

final class DeleteConfirmListener2 implements android.content.DialogInterface.OnClickListener {

    final JsrItemClickListener listener;

    DeleteConfirmListener2(JsrItemClickListener jsritemclicklistener)
    {
        listener = jsritemclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Both ids go through CryptoUtils.sign with the same user id and key before they are put
        // into the query string.
        String mainId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), listener.activity.mainId);
        // JsrItemClickListener sets pageIndex just before the dialog opens, so this reads the row
        // the user tapped; trim removes whitespace around the id.
        String jsSuinId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), ((Map)listener.activity.items.get(listener.activity.pageIndex)).get("hqrid").toString().trim());
        String requestUrl;
        // ServerConfig.isIntranet only chooses the host; the path and parameters are the same in
        // both branches.
        if(ServerConfig.isIntranet())
            requestUrl = (new StringBuilder("http://203.0.113.60:18080/Messages.jsp?Method=30&mainId=")).append(mainId).append("&jsSuinId=").append(jsSuinId).toString();
        else
            requestUrl = (new StringBuilder("http://oa.campus.example:18080/Messages.jsp?Method=30&mainId=")).append(mainId).append("&jsSuinId=").append(jsSuinId).toString();
        ActivityRequest request = new ActivityRequest(requestUrl);
        request.setContentType("GBK");
        // The handler receives this listener and the activity as its Context, so onResult can
        // reach the list screen through listener.listener.activity.
        new DeleteResponseHandler(this, listener.activity).execute(new ActivityRequest[] {
            request
        });
    }
}
