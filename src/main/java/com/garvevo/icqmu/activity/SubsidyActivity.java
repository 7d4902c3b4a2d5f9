/*
 * Shows campus subsidy records for the user in AppConfig.userId as a list. onCreate sets the title
 * and three column labels and derives a signed identifier from the user id and
 * AppConfig.encryptionKey. It sends that identifier in a request handled by SubsidyLoadCallback
 * and binds a SubsidyListAdapter to the list view. Registering with ActivityStack in onCreate is
 * paired with unregistering in onDestroy.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity - 校内津贴
 */
public class SubsidyActivity extends ListActivity {
	private TextView titleView;
	private TextView issueDateView;
	private TextView payableTotalView;
	private TextView paidTotalView;
	/**
	 * Built with this activity when the field is initialized, before onCreate runs; it is attached
	 * to the list view at the end of onCreate.
	 */
	SubsidyListAdapter subsidyAdapter = new SubsidyListAdapter(
			SubsidyActivity.this);
	ListView listView;
	List subsidyItems = new ArrayList();
	private ImageView logoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiaowu_xuanke_list);
		ActivityStack.register(this);
		logoView = (ImageView) findViewById(R.id.logo);
		titleView = (TextView) findViewById(R.id.title);
		issueDateView = (TextView) findViewById(R.id.title_one);
		payableTotalView = (TextView) findViewById(R.id.title_two);
		paidTotalView = (TextView) findViewById(R.id.title_three);
		// These set the page title followed by the three column headers: issue date, payable total
		// and paid total.
		titleView.setText("校内津贴");
		issueDateView.setText("发放时间");
		payableTotalView.setText("应发合计");
		paidTotalView.setText("实发合计");
		logoView.setOnClickListener(new SubsidyBackClickListener(this));
		// The user id is signed with the bytes of AppConfig.encryptionKey and an empty third
		// argument. The result is appended to the query string as-is, without URL encoding.
		String id = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey
				.getBytes(), "");
		CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), "mainid");
		String url = "";
		// useIpAddress chooses the numeric server address over the host name; both URLs use port
		// 18080 and Method=11.
		if (ServerConfig.useIpAddress()) {
			url = "http://203.0.113.60:18080/Messages.jsp?Method=11&suinId="
					+ id;
		} else {
			url = "http://oa.campus.example:18080/Messages.jsp?Method=11&suinId="
					+ id;
		}
		ActivityRequest request = new ActivityRequest(url);
		request.setContentType("GBK");
		new SubsidyLoadCallback(this, SubsidyActivity.this).execute(request);
		listView = getListView();
		listView.setAdapter(subsidyAdapter);
		listView.setOnItemClickListener(new SubsidyItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the registration made with ActivityStack in onCreate.
		ActivityStack.unregister(this);
	}

}
