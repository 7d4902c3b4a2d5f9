/*
 * Click handler that asks TaskRegistry to stop the task registered under
 * StartSecondServiceClickListener's key, with the activity as context.
 */
package com.garvevo.mobile.net.http.android.test;

import android.view.View;

import com.garvevo.mobile.service.TaskRegistry;

final class StopSecondServiceClickListener implements View.OnClickListener {
    final TestAsynHttpRequestActivity activity;

	StopSecondServiceClickListener(TestAsynHttpRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		TaskRegistry.getInstance().stopTask(activity,"baidu2");
		
	}
}
