/*
 * Shows the receiver list for one document. onCreate reads the document id, group id and spinner
 * lists from the intent, wires the back, add and row-click listeners to this activity, and
 * requests the first page of 20 rows with a fixed Method of 31. Unlike the countersigner list, the
 * back key only closes this screen.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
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
 * OA公文接收人列表选择Activity实现类
 */

public class OASW_NewJSRListActivity extends ListActivity {

	private TextView titleView;
	private ImageButton goBackButton;

	private Button addButton;

	ListView listView;

	List items = new ArrayList();

	String mainId = "";
	String cadtCainId = "";

	private boolean loaded = false;

	int pageIndex = 0;

	List spinnerItems, spinnerItemIds;

	/** 重写onCreate(创建时)方法 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_hqr_list);
		ActivityStack.register(this);

		Intent intent = getIntent();

		mainId = intent.getStringExtra("mainId");
		cadtCainId = intent.getStringExtra("cadt_cainID");

		// Held in fields; the back key does not pass them on.
		spinnerItems = intent.getStringArrayListExtra("spinnerList");
		spinnerItemIds = intent.getStringArrayListExtra("spinnerListID");

		goBackButton = (ImageButton) this.findViewById(R.id.oa_metting_goback);

		listView = (ListView) findViewById(android.R.id.list);

		addButton = (Button) this.findViewById(R.id.add_hqr_btn);
		addButton.setText("添加接收人");

		titleView = (TextView) this.findViewById(R.id.add_man_title);
		titleView.setText("接收人列表");

		goBackButton.setOnClickListener(new JsrFinishListener(this));

		addButton.setOnClickListener(new OpenSelectJsrListener(this));

		listView.setOnItemClickListener(new JsrItemClickListener(this));

		// 加密公文的id
		String encryptionMainId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), mainId);

		String url = "";

		// 判断是否是内网
		if (ServerConfig.isIntranet()) {
			// The Method value is fixed here, while the shared countersigner list takes it from
			// the intent.
			url = "http://203.0.113.60:18080/"
					+ "Messages.jsp?Method=31&mainId=" + encryptionMainId
					+ "&nowPage=" + 1 + "&pageNum=" + 20;
		} else {

			url = "http://office.example:18080/" + "Messages.jsp?Method=31&mainId="
					+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
					+ 20;
		}

		// 发起请求
		ActivityRequest request = new ActivityRequest(url);
		request.setContentType("GBK");
		// JsrListCallback2 receives this activity twice and runs the load without onCreate
		// waiting.
		new JsrListCallback2(this, this).execute(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the register call in onCreate.
		ActivityStack.unregister(this);
	}

	/**
	 * 重写返回按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back only finishes; no Intent is built, so the screen that launched this one is shown
		// again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 关闭Activity
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
