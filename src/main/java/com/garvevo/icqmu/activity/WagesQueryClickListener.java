/*
 * On the confirm button, gathers the activity's current selections into request parameters,
 * chooses the server address from ServerConfig, and starts a WagesQueryTask whose result goes back
 * to the activity through processResponse.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.garvevo.http.MutableNameValuePair;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 点击确认查询按钮事件监听器
 */
final class WagesQueryClickListener implements OnClickListener {
	
	final WagesActivity activity;
	
	WagesQueryClickListener(WagesActivity activity) {
		this.activity=activity;
	}


	public final void onClick(View v) {
		
		// Values are read at click time, so filterValue, startMonth and endMonth reflect the
		// latest choices the three spinner listeners stored.
		List params=new ArrayList();
		
		MutableNameValuePair zydm=new MutableNameValuePair();
		zydm.setName("zydm");
		zydm.setValue(activity.configValue);
		params.add(zydm);
		
		MutableNameValuePair nd=new MutableNameValuePair();
		nd.setName("KJND");
		nd.setValue(activity.filterValue);
		params.add(nd);
		
		MutableNameValuePair start=new MutableNameValuePair();
		start.setName("StartFFYF");
		start.setValue(activity.startMonth);
		params.add(start);
		
		MutableNameValuePair end=new MutableNameValuePair();
		end.setName("EndFFYF");
		end.setValue(activity.endMonth);
		params.add(end);

		
		// cxrq is today's date in the device's default time zone, as an eight-digit zero-padded
		// year, month, day string.
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyyMMdd");
		MutableNameValuePair cxrq=new MutableNameValuePair();
		cxrq.setName("cxrq");
		cxrq.setValue(bartDateFormat.format(new Date()));
		params.add(cxrq);
		
		String url = null;
		if (ServerConfig.isIntranet()) {
			url = "http://intranet.example:8888/portal/gz/gz.api";
		} else {
			url = "http://203.0.113.149:8888/portal/gz/gz.api";
		}
		

		ActivityRequest request = new ActivityRequest(url);
		request.setParams(params);
		
		// defaultMessage is static, so the new text stays set for later LoadingTask instances too.
		LoadingTask.defaultMessage="正在查询,请稍后...";
		new WagesQueryTask(this,activity).execute(request);
	
	}
	
}
