/*
 * Upload action: the chooser opens in mode 0 to pick a single file. The chosen file and the
 * request items are sent to the params URL through an ActivityRequest that UploadCallback
 * executes.
 */
package com.garvevo.mobile.download;

import android.content.Context;
import android.util.Log;

import com.garvevo.icqmu.activity.R;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.io.File;

public final class UploadAction extends BaseAction {

    public UploadAction(final Context context, final RequestParams params) {
        // 0: 选择文件
        super(context, R.layout.test, 0, params);
    }

    @Override
    protected final void onFileSelected(final String file) {
        // 此方法真正执行上传任务，因为file是文件路径
        File[] subFile = {new File(file)};
        final ActivityRequest request = new ActivityRequest(params.getUrl());
        request.setFiles(subFile);
        request.setMethod("UPLAOD");
        request.setContentType("GBK");
        request.setParams(params.getItems());
        // defaultMessage is static, so this loading text stays in effect for later tasks until
        // something changes it.
        LoadingTask.defaultMessage = "正在上传,请稍候...";
        Log.e("haha",params.getUrl()+"--url");
        new UploadCallback(this, context).execute(new ActivityRequest[]{request});
    }
}
