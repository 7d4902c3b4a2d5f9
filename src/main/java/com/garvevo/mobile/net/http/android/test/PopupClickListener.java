/*
 * When the image view is clicked, inflates the test_pop layout and shows it as a PopupWindow,
 * placed by centre gravity inside the test_parent view.
 */
package com.garvevo.mobile.net.http.android.test;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.garvevo.icqmu.activity.R;

final class PopupClickListener implements View.OnClickListener {
    final TestAsynHttpRequestActivity activity;

	PopupClickListener(TestAsynHttpRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		View pop=activity.getLayoutInflater().inflate(R.layout.test_pop, null);
		// -1 is MATCH_PARENT for both width and height, and the 300 and 100 given below are x and
		// y offsets from the centre.
		PopupWindow pw=new PopupWindow(pop,-1,-1);
		pw.showAtLocation((View) activity.findViewById(R.id.test_parent), Gravity.CENTER, 300, 100);
	}
}
