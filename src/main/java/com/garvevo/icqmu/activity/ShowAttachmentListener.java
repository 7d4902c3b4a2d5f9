/*
 * Click handler that downloads the current item's attachment. If the activity's contentExt is
 * empty, it shows a notice dialog and stops. Otherwise it joins the intranet or public base URL
 * from AppConfig with the activity's downloadUrl, passes that URL and contentExt to a new
 * DownloadAction, and starts the download at once with the clicked view.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

final class ShowAttachmentListener implements View.OnClickListener {

    final OASW_NewInfoActivity activity;

    ShowAttachmentListener(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        // An empty extension is treated as having no file, so no download is tried.
        if(activity.contentExt.equals(""))
        {
            (new AlertDialog.Builder(activity)).setTitle("\u63d0\u793a").setIcon(android.R.drawable.ic_dialog_info).setMessage("\u6587\u4ef6\u4e0d\u5b58\u5728\uff01").setPositiveButton("\u786e\u5b9a", new AttachmentErrorOkListener(this)).create().show();
            return;
        }
        String requestUrl;
        if(ServerConfig.isIntranet())
            requestUrl = (new StringBuilder(String.valueOf(AppConfig.intranetBaseUrl))).append(activity.downloadUrl).toString();
        else
            requestUrl = (new StringBuilder(String.valueOf(AppConfig.oaBaseUrl))).append(activity.downloadUrl).toString();
        RequestParams requestParams = new RequestParams(requestUrl, activity.contentExt);
        // A new DownloadAction is created on each click, and its onClick is called directly, so
        // the download starts from this click.
        DownloadAction downloadAction = new DownloadAction(activity, R.layout.oa_gg_xq_main, requestParams);
        downloadAction.onClick(v);
    }
}
