/*
 * Queries the detail of one fee row. It saves the tapped position on the activity and builds a
 * form of seven name-value pairs: user, start and end year, project code, fee type code, the row's
 * check-in date, and method 4. The form goes to the bx.api address chosen by
 * ServerConfig.isIntranet() and is sent through FeeListCallback.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.http.MutableNameValuePair;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.bean.CardRoomRecord;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.ArrayList;
import java.util.List;

final class KeYanFeeInfoItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final KeYanFeeInfoActivity activity;

	KeYanFeeInfoItemClickListener(KeYanFeeInfoActivity keYanFeeInfoActivity) {
		activity = keYanFeeInfoActivity;
	}

	@SuppressWarnings({"unchecked", "rawtypes" })
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The position is saved on the activity before the request goes out, so it holds the
		// tapped row while the query runs.
		activity.pendingIndex = position;
		List params = new ArrayList();
		MutableNameValuePair userid = new MutableNameValuePair();
		userid.setName("userid");
		userid.setValue(activity.userId);
		params.add(userid);

		MutableNameValuePair ysnd = new MutableNameValuePair();
		ysnd.setName("ysnd");
		ysnd.setValue(activity.startYear);
		params.add(ysnd);
		
		MutableNameValuePair jsnd = new MutableNameValuePair();
		jsnd.setName("jsnd");
		jsnd.setValue(activity.endYear);
		params.add(jsnd);

		MutableNameValuePair xmdm = new MutableNameValuePair();
		xmdm.setName("xmdm");
		xmdm.setValue(activity.projectCode);
		params.add(xmdm);
		
		MutableNameValuePair jjkmdm = new MutableNameValuePair();
		jjkmdm.setName("jjkmdm");
		jjkmdm.setValue(activity.feeTypeCode);
		params.add(jjkmdm);
		
		MutableNameValuePair jflxdm = new MutableNameValuePair();
		jflxdm.setName("jflxdm");
		// jflxdm takes the tapped row's getCheckInDate value, so items must hold CardRoomRecord
		// objects.
		jflxdm.setValue(((CardRoomRecord) activity.items.get(position)).getCheckInDate());
		params.add(jflxdm);
		
		MutableNameValuePair method = new MutableNameValuePair();
		method.setName("method");
		method.setValue("4");
		params.add(method);
		String senateURL = null;
		if (ServerConfig.isIntranet()) {
			senateURL = "http://192.168.163.85:8888/portal_senate//bx/bx.api";
		}else{
			senateURL = "http://203.0.113.149:8888/portal_senate//bx/bx.api";
		}
		ActivityRequest request = new ActivityRequest(senateURL);
		request.setParams(params);
		// defaultMessage is static on LoadingTask, so the waiting text set here stays in place for
		// later tasks, not just this query.
		LoadingTask.defaultMessage = "正在查询,请稍后...";

		FeeListCallback callback = new FeeListCallback(this, activity);
		callback.execute(new ActivityRequest[] { request });
		
	}

}
