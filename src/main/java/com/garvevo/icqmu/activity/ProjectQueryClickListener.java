/*
 * Sends a project query for the user and the year range chosen in the two spinners of
 * KeYanProjectAllActivity; ProjectQueryCallback passes the reply to onRecordsLoaded.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.http.MutableNameValuePair;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class ProjectQueryClickListener implements View.OnClickListener {

	final KeYanProjectAllActivity activity;

	ProjectQueryClickListener(KeYanProjectAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The chosen years are copied into pendingProjectName and pendingStatus so that
		// ProjectItemClickListener later sends the range this query used, even if the spinners
		// change.
		activity.pendingProjectName = activity.pendingStartYear;
		activity.pendingStatus =activity.pendingEndYear;
		// Parameters go in the order userid, ysnd, jsnd, method, with method fixed at "1".
		List params = new ArrayList();
		MutableNameValuePair param = new MutableNameValuePair();
		param.setName("userid");
		param.setValue(activity.userId);
		params.add(param);
		param = new MutableNameValuePair();
		param.setName("ysnd");
		param.setValue(activity.pendingStartYear);
		params.add(param);
		param = new MutableNameValuePair();
		param.setName("jsnd");
		param.setValue(activity.pendingEndYear);
		params.add(param);
		param = new MutableNameValuePair();
		param.setName("method");
		param.setValue("1");
		params.add(param);

		String url = "";
		// ServerConfig.isIntranet picks one of two hosts.
		if (ServerConfig.isIntranet()) {
			url = "http://203.0.113.20:8888/campus_senate//bx/bx.api";
		} else {
			url = "http://203.0.113.21:8888/campus_senate//bx/bx.api";
		}
		ActivityRequest request = new ActivityRequest(url );
		request.setParams(params);
		// The field is static, so this message stays for later LoadingTask instances until
		// something changes it.
		LoadingTask.defaultMessage = "正在查询,请稍后...";

		new ProjectQueryCallback(this, activity).execute(new ActivityRequest[] { request });
	}
}
