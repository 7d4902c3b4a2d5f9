/*
 * One click submits 60 separate fetch jobs, each with its own CountingFetchCallback, gb2312
 * encoding and new RequestTask. If all 60 succeed, clickCount rises by 60 for that click.
 */
package com.garvevo.mobile.net.http.android.test;

import android.view.View;

import com.garvevo.mobile.net.http.android.dispatch.RequestJob;
import com.garvevo.mobile.net.http.android.dispatch.RequestTask;
import com.garvevo.mobile.net.http.android.dispatch.ResponseListener;

final class StressTestClickListener implements View.OnClickListener {
    final TestAsynHttpRequestActivity activity;

	StressTestClickListener(TestAsynHttpRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		for(int i=0;i<60;i++)
		{
			
			// A new listener per job keeps each callback tied to exactly one request.
			ResponseListener rl=new CountingFetchCallback(StressTestClickListener.this);
			
			RequestJob rj=new RequestJob("http://baike.baidu.com/view/351075.htm",rl);
			
			rj.setEncoding("gb2312");
			RequestTask task=new RequestTask();
			task.submit(rj);
		}
	}
}
