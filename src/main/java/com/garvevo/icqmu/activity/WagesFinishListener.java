/*
 * View click handler that finishes the wages activity, closing its screen; the clicked view is not
 * examined.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 结束页面事件监听器
 */
final class WagesFinishListener implements OnClickListener {
	
	final WagesActivity activity;
	
	WagesFinishListener(WagesActivity activity) {
		this.activity=activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}

}
