/*
 * On click, registers SecondFetchService in TaskRegistry with the activity as context, then starts
 * the ServiceManager service with an explicit intent. StopSecondServiceClickListener stops the
 * task by the same key string, so the two keys must stay equal.
 */
package com.garvevo.mobile.net.http.android.test;

import android.content.Intent;
import android.view.View;

import com.garvevo.mobile.service.ServiceConfig;
import com.garvevo.mobile.service.ServiceManager;
import com.garvevo.mobile.service.TaskRegistry;

final class StartSecondServiceClickListener implements View.OnClickListener {
    final TestAsynHttpRequestActivity activity;

	StartSecondServiceClickListener(TestAsynHttpRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ServiceConfig sc4=new ServiceConfig();
		sc4.setTaskClass(SecondFetchService.class);
		sc4.setContext(activity);
		TaskRegistry.getInstance().addTask("baidu2", sc4);
		Intent intents2=new Intent(activity,ServiceManager.class);
		activity.startService(intents2);
	}
}
