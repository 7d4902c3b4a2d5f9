/*
 * Abstract base for file-chooser actions that carry the remote request parameters, which
 * subclasses read when a chosen path arrives.
 */
package com.garvevo.mobile.download;

import android.content.Context;

import com.garvevo.mobile.filechooser.FileChooser;

public abstract class BaseAction extends FileChooser {

    /**
     * 远程请求参数
     */
    protected RequestParams params;

    public BaseAction(final Context context, final int layoutId, final int type, final RequestParams params) {
        super(context, layoutId, type);
        this.params = params;
    }
}
