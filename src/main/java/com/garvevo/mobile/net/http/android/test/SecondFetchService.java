/*
 * Service task that, when run, submits one gb2312 fetch through a new RequestTask with
 * SecondFetchCallback as the listener. The callback's codes come back through the handler to
 * onMessage, which logs 1 as success and 2 as failure and ignores other codes.
 */
package com.garvevo.mobile.net.http.android.test;

import android.os.Message;
import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.RequestJob;
import com.garvevo.mobile.net.http.android.dispatch.RequestTask;
import com.garvevo.mobile.service.ServiceTask;

public class SecondFetchService extends ServiceTask {
	 

	@Override
    public final void doTask()
	{

		Log.d("haha", "ServiceTask5 ===is runing");
		SecondFetchCallback rl=new SecondFetchCallback(SecondFetchService.this);
		RequestJob rj=new RequestJob("http://baike.baidu.com/view/351075.htm",rl);
		rj.setEncoding("gb2312");
		RequestTask task=new RequestTask();
		task.submit(rj);
	
	}

	@Override
	public final void onMessage(android.os.Message msg) {
	     switch(msg.what){
	     case 1:
	    	 Log.d("haha", "--------ServiceTask5---1");
	    	 break;
	     case 2:
	    	 Log.d("haha", "-------ServiceTask5----2");
	    	 break;
	     }
	}
	 
}
