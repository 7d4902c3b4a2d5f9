/*
 * Click listener that closes the Select_BGSHR_Activity screen by calling finish on it.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

//关闭窗口
final class BgshrCloseListener implements
		View.OnClickListener {

	final Select_BGSHR_Activity activity;

	BgshrCloseListener(Select_BGSHR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
