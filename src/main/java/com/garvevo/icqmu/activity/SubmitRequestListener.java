/*
 * Sends the current item on to its next step. It uses selectedIndex, which SetFlagZeroListener or
 * SetFlagOneListener sets to "0" or "1", to choose a row of the activity's groupList. It signs
 * entries 3 and 1 of that row along with mainId and sends a Method=98 request;
 * SubmitResponseHandler then passes the reply to showSubmitResult.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.List;

final class SubmitRequestListener implements View.OnClickListener {

    final OASW_NewInfoActivity activity;

    SubmitRequestListener(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        String mainId = activity.mainId;
        // selectedIndex must parse to a valid index into groupList, and the chosen row needs at
        // least four entries; for example, "1" reads groupList.get(1).get(3).
        String callID = ((String)((List)activity.groupList.get(Integer.parseInt(activity.selectedIndex))).get(3));
        // Every "<<<" marker is removed before signing, so "<<<A12" becomes "A12".
        callID = callID.replace("<<<", "");
        String activityID = ((String)((List)activity.groupList.get(Integer.parseInt(activity.selectedIndex))).get(1));
        mainId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), mainId);
        callID = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), callID);
        activityID = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), activityID);
        String requestUrl;
        // Entry 3 is sent as activityID and entry 1 as cadt_cainID; both hosts receive the same
        // query.
        if(ServerConfig.isIntranet())
            requestUrl = (new StringBuilder("http://203.0.113.60:18080/Messages.jsp?Method=98&mainId=")).append(mainId).append("&activityID=").append(callID).append("&cadt_cainID=").append(activityID).toString();
        else
            requestUrl = (new StringBuilder("http://oa.campus.example:18080/Messages.jsp?Method=98&mainId=")).append(mainId).append("&activityID=").append(callID).append("&cadt_cainID=").append(activityID).toString();
        ActivityRequest request = new ActivityRequest(requestUrl);
        request.setContentType("GBK");
        new SubmitResponseHandler(this, activity).execute(new ActivityRequest[] {
            request
        });
    }
}
