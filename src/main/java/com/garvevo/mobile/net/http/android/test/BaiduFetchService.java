/*
 * Service task that, when run, submits one fetch job with gb2312 encoding through a new
 * RequestTask, with BaiduFetchCallback as the listener. The callback posts code 1 or 2 to the
 * handler, and onMessage logs it. On code 1 it also looks up a registry task and shows a short
 * toast using the inherited context.
 */
package com.garvevo.mobile.net.http.android.test;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.garvevo.mobile.net.http.android.dispatch.RequestJob;
import com.garvevo.mobile.net.http.android.dispatch.RequestTask;
import com.garvevo.mobile.service.ServiceTask;
import com.garvevo.mobile.service.TaskRegistry;

public class BaiduFetchService extends ServiceTask {

	@Override
    public final void doTask()
	{

		Log.d("haha", "ServiceTask4 ===is runing");
		BaiduFetchCallback rl=new BaiduFetchCallback(BaiduFetchService.this);
		RequestJob rj=new RequestJob("http://baike.baidu.com/view/351075.htm",rl);
		rj.setEncoding("gb2312");
		RequestTask task=new RequestTask();
		task.submit(rj);
	
	}

	@Override
	public final void onMessage(android.os.Message msg) {
	     switch(msg.what){
	     case 1:
	    	 Log.d("haha", "--------ServiceTask4---1");
	    	 TaskRegistry.getInstance().getTask("baidu");
	    	 Toast.makeText(context, "ghahahahahahhahashahah", Toast.LENGTH_SHORT).show();
	    	
	    	 break;
	     case 2:
	    	 Log.d("haha", "-------ServiceTask4----2");
	    	 break;
	     }
	}
	 
}
