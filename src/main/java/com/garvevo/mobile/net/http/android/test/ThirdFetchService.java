/*
 * Service task that the activity builds with a reference to itself. doTask submits one gb2312
 * fetch through a new RequestTask, and ThirdFetchCallback posts 1 for success or 2 for failure to
 * the handler, where onMessage logs the code.
 */
package com.garvevo.mobile.net.http.android.test;

import android.os.Message;
import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.RequestJob;
import com.garvevo.mobile.net.http.android.dispatch.RequestTask;
import com.garvevo.mobile.service.ServiceTask;

public final class ThirdFetchService extends ServiceTask {
   final TestAsynHttpRequestActivity activity;

	public ThirdFetchService(TestAsynHttpRequestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void doTask() {
		Log.d("haha", "ServiceTask2 ===is runing");
		ThirdFetchCallback rl=new ThirdFetchCallback(ThirdFetchService.this);
		RequestJob rj=new RequestJob("http://baike.baidu.com/view/351075.htm",rl);
		rj.setEncoding("gb2312");
		RequestTask task=new RequestTask();
		task.submit(rj);
	}

	@Override
	public final void onMessage(Message msg) {
		// Codes other than 1 and 2 match no case and are ignored.
		switch(msg.what){
	     case 1:
	    	 Log.d("haha", "--------ServiceTask2---1");
	    	 break;
	     case 2:
	    	 Log.d("haha", "-------ServiceTask2----2");
	    	 break;
	     }
		
		
	}
	 
}
