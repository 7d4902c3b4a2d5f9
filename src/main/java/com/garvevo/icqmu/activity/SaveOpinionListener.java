/*
 * Collects the opinion form from OASW_NewInfoActivity, checks it, and sends it to the server. It
 * reads three text fields by numeric view id and checks two of them with StringUtils.isSafeInput.
 * It shows a warning dialog if a check fails, or if the opinion is empty while the activity's
 * canSubmit is set. Otherwise it signs each field, adds the yes/no flags that the radio listeners
 * keep on the activity, stores the finished URL in activity.requestUrl, and runs a
 * SaveResponseHandler.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.StringUtils;

final class SaveOpinionListener implements View.OnClickListener {

    final OASW_NewInfoActivity activity;

    SaveOpinionListener(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // validation starts true and can only turn false; the && validation guard skips later
        // checks once one fails, so the first failure decides the result.
        boolean validation = true;
        String idea = "";
        String dispatchBz = "";
        String swh = "";
        EditText editText = (EditText)activity.findViewById(130000);
        // If a view is missing, its value stays the empty string set above, so a form without that
        // field can still be submitted.
        if(editText != null && editText.getText() != null)
        {
            idea = editText.getText().toString();
            // An empty opinion is not checked for characters here; the canSubmit branch below
            // deals with it being empty.
            if(idea != null && !idea.equals("") && validation)
                validation = StringUtils.isSafeInput(idea);
        }
        editText = (EditText)activity.findViewById(30000);
        if(editText != null && editText.getText() != null)
        {
            dispatchBz = editText.getText().toString();
            if(dispatchBz != null && !dispatchBz.equals("") && validation)
                validation = StringUtils.isSafeInput(dispatchBz);
        }
        // swh is never passed to isSafeInput; it is only signed and sent.
        editText = (EditText)activity.findViewById(10000);
        if(editText != null && editText.getText() != null)
        {
            swh = editText.getText().toString();
        }
        editText = (EditText)activity.findViewById(60000);
        // The character warning is checked before the empty-opinion warning, so a bad note shows
        // the character warning even when the opinion is also empty.
        if(!validation)
            (new AlertDialog.Builder(activity)).setTitle("\u63d0\u793a").setIcon(android.R.drawable.ic_dialog_info).setMessage("\u8bf7\u8f93\u5165\u4e2d\u6587\u72b6\u6001\u4e0b\u7684\u7279\u6b8a\u7b26\u53f7(%'\")\uff01").setPositiveButton("\u786e\u5b9a", new OpinionErrorOkListener(this)).create().show();
        else
        if(idea.equals("") && activity.canSubmit)
            (new AlertDialog.Builder(activity)).setTitle("\u63d0\u793a").setIcon(android.R.drawable.ic_dialog_info).setMessage("\u610f\u89c1\u5fc5\u987b\u586b\u5199\uff01").setPositiveButton("\u786e\u5b9a", new OpinionRequiredOkListener(this)).create().show();
        else
        {
            // every form value is encrypted before it goes into the query string
            String signedMainId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), activity.mainId);
            // Every text value, including an empty one, is signed with the same user id and key;
            // the flag values appended after isTG are sent as they are.
            String signedValue1 = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), swh);
            String signedValue2 = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), idea);
            String signedValue3 = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), dispatchBz);
            String signedCainId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), activity.cainId);
            // Both branches build the same Method=82 query for different hosts. isLead and
            // selectXLD are sent empty. isTG, isWtfile, isGD and isGK take lastStatus, lastFlag,
            // fileCount and pageCount, which are set by YesCheckedListener, SetVFlagListener,
            // SetDFlagListener or SpinnerSelectListener2, and SetEFlagListener.
            if(ServerConfig.isIntranet())
                activity.requestUrl = (new StringBuilder("http://203.0.113.60:18080/Messages.jsp?Method=82&mainId=")).append(signedMainId).append("&cadt_cainID=").append(signedCainId).append("&swh=").append(signedValue1).append("&idea=").append(signedValue2).append("&dispatchBz=").append(signedValue3).append("&isTG=").append(activity.lastStatus).append("&isLead=&selectXLD=").append("&isWtfile=").append(activity.lastFlag).append("&isGD=").append(activity.fileCount).append("&isGK=").append(activity.pageCount).toString();
            else
                activity.requestUrl = (new StringBuilder("http://oa.campus.example:18080/Messages.jsp?Method=82&mainId=")).append(signedMainId).append("&cadt_cainID=").append(signedCainId).append("&swh=").append(signedValue1).append("&idea=").append(signedValue2).append("&dispatchBz=").append(signedValue3).append("&isTG=").append(activity.lastStatus).append("&isLead=&selectXLD=").append("&isWtfile=").append(activity.lastFlag).append("&isGD=").append(activity.fileCount).append("&isGK=").append(activity.pageCount).toString();
            ActivityRequest request = new ActivityRequest(activity.requestUrl);
            request.setContentType("GBK");
            // SaveResponseHandler passes the reply to the activity's handleTableList.
            new SaveResponseHandler(this, activity).execute(new ActivityRequest[] {
                request
            });
        }
    }
}
