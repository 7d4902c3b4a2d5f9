package com.garvevo.icqmu.activity;

import android.view.View;

final class OASWFinishListener implements View.OnClickListener {
	final OASWActivity activity;

	OASWFinishListener(OASWActivity activity) {
	    this.activity = activity;
		super();
	}

	public final void onClick(View paramView) {
		OASWActivity.access$000();
		this.activity.finish();
	}
}
