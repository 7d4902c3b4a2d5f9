/*
 * Service task built by the activity with a reference back to it. doTask submits one gb2312 fetch
 * through a new RequestTask, and FourthFetchCallback reports back through the handler with 1 for
 * success or 2 for failure, which onMessage only logs.
 */
package com.garvevo.mobile.net.http.android.test;

import android.os.Message;
import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.RequestJob;
import com.garvevo.mobile.net.http.android.dispatch.RequestTask;
import com.garvevo.mobile.service.ServiceTask;

public final class FourthFetchService extends ServiceTask {
   final TestAsynHttpRequestActivity activity;

	public FourthFetchService(TestAsynHttpRequestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void doTask() {
		Log.d("haha", "ServiceTask3 ===is runing");
		FourthFetchCallback rl=new FourthFetchCallback(FourthFetchService.this);
		RequestJob rj=new RequestJob("http://baike.baidu.com/view/351075.htm",rl);
		rj.setEncoding("gb2312");
		RequestTask task=new RequestTask();
		task.submit(rj);
	}

	@Override
	public final void onMessage(Message msg) {
	     // Codes other than 1 and 2 fall through the switch with no effect.
	     switch(msg.what){
	     case 1:
	    	 Log.d("haha", "--------ServiceTask3---1");
	    	 break;
	     case 2:
	    	 Log.d("haha", "-------ServiceTask3----2");
	    	 break;
	     }
		
	}
	 
}
