/*
 * One list screen that serves three kinds of people, selected by the "method" extra. The values
 * "87", "91" and "93" set the title and the add-button text, and the same string goes unchanged
 * into the Method query parameter. The spinner lists received from the intent are held only so the
 * back key can reopen OASW_NewInfoActivity with the same extras it was launched with.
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
 * OA电子会签人列表选择Activity实现类
 */

public class OASW_NewHQRListActivity extends ListActivity {

	private ImageButton goBackButton;

	private Button addButton;

	ListView listView;

	List items = new ArrayList();

	String mainId = "";
	String cadtCainId = "";
	String method;

	private boolean loaded = false;

	int pageIndex = 0;

	List spinnerItems, spinnerItemIds;

	/**
	 * 重写onCreate(创建时)方法
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_hqr_list);
		ActivityStack.register(this);

		Intent intent = getIntent();

		mainId = intent.getStringExtra("mainId");
		cadtCainId = intent.getStringExtra("cadt_cainID");
		method = intent.getStringExtra("method");

		// 标题控件的标识
		TextView textView = (TextView) findViewById(R.id.add_man_title);
		// method is dereferenced with equals, so the intent must supply it; any value other than
		// these three leaves the layout's default title.
		if (method.equals("87")) {
			textView.setText("会签人列表");
		} else if (method.equals("91")) {
			textView.setText("接收人列表");
		} else if (method.equals("93")) {
			textView.setText("处室查看人列表");
			// The longer title for "93" gets a smaller text size.
			textView.setTextSize(20f);
		}

		// Kept so onKeyDown can return them unchanged to the info screen.
		spinnerItems = intent.getStringArrayListExtra("spinnerList");
		spinnerItemIds = intent.getStringArrayListExtra("spinnerListID");

		goBackButton = (ImageButton) this.findViewById(R.id.oa_metting_goback);

		listView = (ListView) findViewById(android.R.id.list);

		addButton = (Button) this.findViewById(R.id.add_hqr_btn);
		if (method.equals("87")) {
			addButton.setText("添加会签人");
		} else if (method.equals("91")) {
			addButton.setText("添加接收人");
		} else if (method.equals("93")) {
			addButton.setText("添加处室查看人");
		}

		goBackButton.setOnClickListener(new HqrListCloseListener(this));

		addButton.setOnClickListener(new HqrListSelectListener(this));

		listView.setOnItemClickListener(new HqrListItemClickListener(this));

		// 加密公文的id
		String encryptionMainId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), mainId);

		String url = "";

		// 判断是否是内网
		if (ServerConfig.isIntranet()) {
			// method is inserted as-is, so the request is sent for any value, not only the three
			// with labels; the page is fixed at 1 with 20 rows.
			url = "http://203.0.113.60:18080/" + "Messages.jsp?Method="
					+ method + "&mainId=" + encryptionMainId + "&nowPage=" + 1
					+ "&pageNum=" + 20;
		} else {
			url = "http://office.example:18080/" + "Messages.jsp?Method="
					+ method + "&mainId=" + encryptionMainId + "&nowPage=" + 1
					+ "&pageNum=" + 20;
		}

		// 发起Url请求
		ActivityRequest request = new ActivityRequest(url);

		// 设置编码格式
		request.setContentType("GBK");

		// The loader receives this activity twice, and onCreate does not wait for the result.
		new HqrListLoader(this, this).execute(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		ActivityStack.unregister(this);
	}

	/**
	 * 重写返回按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back rebuilds the info screen from the same five extras received, so the round trip
			// keeps the document, group, method and spinner data.
			Intent intent = new Intent(this, OASW_NewInfoActivity.class);
			intent.putExtra("mainId", mainId);
			intent.putExtra("cadt_cainID", cadtCainId);
			intent.putExtra("method", method);
			intent.putStringArrayListExtra("spinnerList",
					(ArrayList<String>) spinnerItems);
			intent.putStringArrayListExtra("spinnerListID",
					(ArrayList<String>) spinnerItemIds);
			startActivity(intent);

			// 关闭Activity
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
