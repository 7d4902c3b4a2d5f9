/*
 * Click handler that calls TaskRegistry's stopAll, passing the activity as the context the
 * registry needs to stop its tasks.
 */
package com.garvevo.mobile.net.http.android.test;

import android.view.View;

import com.garvevo.mobile.service.TaskRegistry;

final class CancelAllServicesClickListener implements View.OnClickListener {
    final TestAsynHttpRequestActivity activity;

	CancelAllServicesClickListener(TestAsynHttpRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		TaskRegistry.getInstance().stopAll(activity);
		
	}
}
