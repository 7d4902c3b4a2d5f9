/*
 * Starts a download of the attachment found by OASWInfoLoadCallback. It uses the activity's
 * result2 as the URL and reason2 as the second argument, the slot that takes the file extension
 * elsewhere. Both are read at click time.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

final class OASWInfoDownloadListener implements View.OnClickListener {
	final OASWInfoLoadCallback parent;

	OASWInfoDownloadListener(OASWInfoLoadCallback paramOASWInfoLoadCallback) {
		super();
	    parent = paramOASWInfoLoadCallback;
	}

	public final void onClick(View view) {
	    RequestParams params = new RequestParams(parent.activity.result2,
	            parent.activity.reason2);
	    DownloadAction action = new DownloadAction(parent.activity,
	            R.layout.content_btn, params);
	    action.onClick(view);
	}
}
