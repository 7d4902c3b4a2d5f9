/*
 * Sets up a list screen with a title and three column headers, then fetches its rows from a
 * Messages.jsp endpoint. The user id is signed with the configured encryption key through
 * CryptoUtils.sign, and the result is sent as the suinId query parameter. The request goes to the
 * intranet or public host, depending on ServerConfig. TongFaGongZiLoadCallback runs the request,
 * and items and adapter are package-visible fields next to the item-click listener built with this
 * activity.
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

public class TongFaGongZiActivity extends ListActivity {
	private TextView titleView, timeLabel,payableLabel,actualLabel;

	private ImageView backButton;
	ListView listView;
	TongFaGongZiListAdapter adapter = new TongFaGongZiListAdapter(this);
	List items = new ArrayList();

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.jiaowu_xuanke_list);
		ActivityStack.register(this);

		backButton = (ImageView) findViewById(R.id.logo);
		titleView = (TextView) findViewById(R.id.title);
		// The layout's title_one to title_three views act as the three column headers on this
		// screen.
		timeLabel = (TextView) findViewById(R.id.title_one);
		payableLabel = (TextView) findViewById(R.id.title_two);
		actualLabel = (TextView) findViewById(R.id.title_three);

		titleView.setText("统发工资");
		timeLabel.setText("发放时间");
		payableLabel.setText("应发合计  ");
		actualLabel.setText("实发合计");

		backButton.setOnClickListener(new TongFaGongZiBackListener(this));

		ActivityRequest request = null;
		// The signature depends only on userId, the key's bytes and the third argument. With an
		// empty third argument, the result becomes the suinId value in the URL.
		String randomId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), "");
		String mianId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), "mainid");
		if (ServerConfig.isIntranet())
			request = new ActivityRequest(
					"http://203.0.113.11:18080/Messages.jsp?Method=13&suinId="
							+ randomId);
		else
			request = new ActivityRequest(
					"http://office.university.example:18080/Messages.jsp?Method=13&suinId="
							+ randomId);
		// The charset is set before execute below, which is where the request is handed over.
		request.setCharset("GBK");
		new TongFaGongZiLoadCallback(this, this).execute(request);

		listView = getListView();
		listView.setAdapter(adapter);

		// Row clicks go to TongFaGongZiItemClickListener, which receives this activity.
		listView
				.setOnItemClickListener(new TongFaGongZiItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
}
