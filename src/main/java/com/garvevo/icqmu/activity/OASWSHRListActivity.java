/*
 * Shows the reviewer list for one document. onCreate reads the document id, group id and OA type
 * from the launching intent, and wires the back, add and row-click listeners, each of which
 * receives this activity. It then builds one request for the first page of 20 rows and hands it to
 * ShrListLoadTask. The OA type and the group array entry that the group id matches together pick
 * the Method value in the URL, and ServerConfig.isIntranet picks the host. The ActivityStack
 * registration made in onCreate is undone in onDestroy.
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
 * OA公文审核人列表选择Activity实现类
 */

public class OASWSHRListActivity extends ListActivity {

	private TextView titleView;
	private ImageButton goBackButton;

	private Button addButton;

	List items = new ArrayList();
	String mainId = "";
	String cadtCainId = "";
	String cadtCpdtIdTitle = "";
	String oaType = "";

	private boolean loaded = false;

	int pageIndex = 0;

	ListView listView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_hqr_list);
		ActivityStack.register(this);

		Intent intent = getIntent();
		// getStringExtra returns null for an absent extra, and oaType and cadtCainId are later
		// compared with equals, so the launching intent must supply "OA" and "cadt_cainID".
		mainId = intent.getStringExtra("mainId");
		cadtCainId = intent.getStringExtra("cadt_cainID");
		cadtCpdtIdTitle = intent.getStringExtra("cadt_cpdtIDTitle");
		oaType = intent.getStringExtra("OA");

		goBackButton = (ImageButton) this.findViewById(R.id.oa_metting_goback);

		listView = (ListView) findViewById(android.R.id.list);

		titleView = (TextView) this.findViewById(R.id.add_man_title);
		titleView.setText("审核人列表");

		addButton = (Button) this.findViewById(R.id.add_hqr_btn);
		addButton.setText("添加审核人");

		goBackButton.setOnClickListener(new ShrListCloseListener(this));

		addButton.setOnClickListener(new ShrListSelectListener(this));

		listView.setOnItemClickListener(new ShrListItemClickListener(this));

		// 加密公文的id
		String encryptionMainId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(),
				mainId);

		// Stays empty if no branch below matches, and the request is then built from an empty
		// string.
		String url = "";

		// 按OA类型和领导组选择请求方法
		if (oaType.equals("2")) {
			// For OA type "2" only indices 0, 2 and 4 of idGroupFour are checked, mapping to
			// Method 67, 69 and 71. For example, a group id equal to idGroupFour[2] on the
			// intranet gives Method=69&nowPage=1&pageNum=20 with the signed id.
			if (cadtCainId.equals(AppConfig.idGroupFour[0])) {
				// 判断是否是内网
				if (ServerConfig.isIntranet()) {
					url = "http://203.0.113.60:18080/"
							+ "Messages.jsp?Method=67&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;

				} else {

					url = "http://office.example:18080/"
							+ "Messages.jsp?Method=67&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;
				}
			} else if (cadtCainId.equals(AppConfig.idGroupFour[2])) {
				if (ServerConfig.isIntranet()) {
					url = "http://203.0.113.60:18080/"
							+ "Messages.jsp?Method=69&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;

				} else {

					url = "http://office.example:18080/"
							+ "Messages.jsp?Method=69&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;

				}
			} else if (cadtCainId.equals(AppConfig.idGroupFour[4])) {
				if (ServerConfig.isIntranet()) {
					url = "http://203.0.113.60:18080/"
							+ "Messages.jsp?Method=71&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;

				} else {

					url = "http://office.example:18080/"
							+ "Messages.jsp?Method=71&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;
				}
			}
		} else {
			// Every OA type other than "2" is checked against idGroupThree at the same indices 0,
			// 2 and 4, mapping to Method 47, 49 and 51, with the same paging values.
			if (cadtCainId.equals(AppConfig.idGroupThree[0])) {
				// 判断是否是内网
				if (ServerConfig.isIntranet()) {
					url = "http://203.0.113.60:18080/"
							+ "Messages.jsp?Method=47&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;

				} else {

					url = "http://office.example:18080/"
							+ "Messages.jsp?Method=47&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;
				}
			} else if (cadtCainId.equals(AppConfig.idGroupThree[2])) {
				if (ServerConfig.isIntranet()) {
					url = "http://203.0.113.60:18080/"
							+ "Messages.jsp?Method=49&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;

				} else {

					url = "http://office.example:18080/"
							+ "Messages.jsp?Method=49&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;
				}
			} else if (cadtCainId.equals(AppConfig.idGroupThree[4])) {
				if (ServerConfig.isIntranet()) {
					url = "http://203.0.113.60:18080/"
							+ "Messages.jsp?Method=51&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;

				} else {

					url = "http://office.example:18080/"
							+ "Messages.jsp?Method=51&mainId="
							+ encryptionMainId + "&nowPage=" + 1 + "&pageNum="
							+ 20;
				}
			}
		}

		// 发起请求
		ActivityRequest request = new ActivityRequest(url);
		// The same GBK setting is used by the other single-page person lists in these files.
		request.setContentType("GBK");
		// Loading is delegated to the task, and onCreate returns without waiting or keeping a
		// reference to it.
		new ShrListLoadTask(this, this).execute(request);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the stack does not keep a destroyed
		// activity.
		ActivityStack.unregister(this);
	}

	/**
	 * 重写返回按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true after finish stops the default back handling, so the screen simply closes
		// with no extra navigation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 关闭Activity
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
