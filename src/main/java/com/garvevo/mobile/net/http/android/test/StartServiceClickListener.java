/*
 * On click, registers BaiduFetchService in TaskRegistry with the activity as context, then starts
 * ServiceManager with an explicit intent. StopServiceClickListener and the service's own onMessage
 * use the same key string, so the keys must match.
 */
package com.garvevo.mobile.net.http.android.test;

import android.content.Intent;
import android.view.View;

import com.garvevo.mobile.service.ServiceConfig;
import com.garvevo.mobile.service.ServiceManager;
import com.garvevo.mobile.service.TaskRegistry;

final class StartServiceClickListener implements View.OnClickListener {
    final TestAsynHttpRequestActivity activity;

	StartServiceClickListener(TestAsynHttpRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ServiceConfig sc3=new ServiceConfig();
		sc3.setTaskClass(BaiduFetchService.class);
		sc3.setContext(activity);
		TaskRegistry.getInstance().addTask("baidu", sc3);
		
		Intent intents=new Intent(activity,ServiceManager.class);
		activity.startService(intents);
	}



}
