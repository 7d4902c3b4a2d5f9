package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

final class OASWInfoDownloadListener implements View.OnClickListener {
	final OASWInfoLoadCallback parent;

	OASWInfoDownloadListener(OASWInfoLoadCallback paramOASWInfoLoadCallback) {
	    parent = paramOASWInfoLoadCallback;
		super();
	}

	public final void onClick(View view) {
	    RequestParams params = new RequestParams(parent.activity.remarkText,
	            parent.activity.reasonText);
	    DownloadAction action = new DownloadAction(parent.activity,
	            R.layout.content_btn, params);
	    action.onClick(view);
	}
}
