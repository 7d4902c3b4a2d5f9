/*
 * Picks the version check address and submits it as a request whose reply goes to
 * VersionCheckCallback. Two flags choose among four addresses: AppConfig.layoutVariant 0 asks for
 * getVersionInfo and any other value for getVersionInfoStudent, while
 * ServerConfig.useInternalServer chooses the internal host over the external one.
 */
package com.garvevo.icqmu.activity;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.dispatch.RequestJob;
import com.garvevo.mobile.net.http.android.dispatch.RequestTask;

final class VersionCheckTask implements Runnable {

    final LoadingActivity activity;
    VersionCheckTask(LoadingActivity activity) {
        this.activity = activity;
    }
    public void run() {
    	String URL;
    	if(AppConfig.layoutVariant == 0)
    	{
    		if(ServerConfig.useInternalServer())
    		{
    			URL = "http://192.168.163.33:8080/campus_senate/version/updateversion.api?method=getVersionInfo";
    		}
    		else
    		{
    			URL = "http://203.0.113.76:8080/campus_senate/version/updateversion.api?method=getVersionInfo";
    		}
    	}
    	else
    	{
    		if(ServerConfig.useInternalServer())
    		{
    			URL = "http://192.168.163.33:8080/campus_senate/version/updateversion.api?method=getVersionInfoStudent";
    		}
    		else
    		{
    			URL = "http://203.0.113.76:8080/campus_senate/version/updateversion.api?method=getVersionInfoStudent";
    		}
    	}
		// The callback keeps this task so it can reach the loading activity when the reply comes
		// back.
		RequestJob requestJob = new RequestJob(URL, new VersionCheckCallback(
				VersionCheckTask.this));
		new RequestTask().submit(requestJob);

    }

}
