/*
 * Shows subsidy records in a list. onCreate registers with ActivityStack, picks the intranet or
 * public query URL, attaches the stored session cookies and hands the request to
 * SubsidyRecordsLoadCallback. It then attaches the adapter and an item-click listener to the list.
 * showRecordDetail shows the eleven fields of one entry in records in a centred popup. The records
 * list and the adapter are package-visible fields, given to the helper classes through this
 * activity, and onScroll removes the list footer once records reaches maxItemCount.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：补贴记录
 */
public class SubsidyRecordsActivity extends ListActivity implements
		AbsListView.OnScrollListener {

	private ImageView backButton;
	/**
	 * Cap on loaded records: once records holds 100 or more entries, onScroll removes the footer
	 * view on every scroll event.
	 */
	private int maxItemCount = 100;
	private int lastVisibleItem;
	private int visibleItemCount;
	private int scrollState;
	ListView listView;
	SubsidyRecordsListAdapter adapter = new SubsidyRecordsListAdapter(this);
	List records = new ArrayList();
	private ListView popupListView;

	// 查看信息具体详情
	public final void showRecordDetail(Context context, View view, int position) {

		final PopupWindow ggPopupWindow;
		String[] divHeads = { "工号/学号：", "姓名：", "院系：", "部门：", "补贴项目：",
				"补贴区间：", "发放时间：", "发放方式：", "状态：", "应发补贴：", "已发补贴 ：" };
		List divItems = null;

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view1 = layoutInflater.inflate(R.layout.gg_xq_main, null, false);
		TextView aboutGG = (TextView) view1.findViewById(R.id.aboutGG);
		aboutGG.setText("补贴记录");
		popupListView = (ListView) view1.findViewById(R.id.listGG);
		StringListBinder sb = new StringListBinder();
		// Each record must be a List holding Strings at indexes 1 to 11, and index 0 is never
		// shown. A shorter row or a non-String value throws here. The eleven values pair by
		// position with the eleven labels in divHeads, so reordering one array needs the same
		// change in the other.
		List selectedlist = (List) records.get(position);
		divItems = new ArrayList();
		divItems.add((String) selectedlist.get(1));// 工号
		divItems.add((String) selectedlist.get(2));// 姓名
		divItems.add((String) selectedlist.get(3));// 院系
		divItems.add((String) selectedlist.get(4));// 部门
		divItems.add((String) selectedlist.get(5));// 项目
		divItems.add((String) selectedlist.get(6));// 区间
		divItems.add((String) selectedlist.get(7));// 时间
		divItems.add((String) selectedlist.get(8));// 方式
		divItems.add((String) selectedlist.get(9));// 状态
		divItems.add((String) selectedlist.get(10));// 应发
		divItems.add((String) selectedlist.get(11));// 已发

		sb.bind(context, divHeads, divItems, popupListView);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth() - 20;
		// Width is the screen width less 20 pixels. Height divides before it multiplies, so a
		// 1285-pixel screen gives 1285/10 = 128, times 8 = 1024 pixels, and the remainder is
		// dropped.
		int height = display.getHeight() / 10 * 8;
		// The fourth argument makes the popup focusable, so it takes input until the OK button's
		// listener, which is handed this window, dismisses it.
		ggPopupWindow = new PopupWindow(view1, width, height, true);
		Button btnOk = (Button) view1.findViewById(R.id.dbtnOk);
		btnOk.setOnClickListener(new SubsidyRecordsDismissListener(this,
				ggPopupWindow));

		ggPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.subsidy_records_list);
		ActivityStack.register(this);

		backButton = (ImageView) findViewById(R.id.img_ykt_ui_01);
		backButton.setOnClickListener(new SubsidyRecordsBackListener(this));

		ActivityRequest request = null;
		// The host is chosen per request from ServerConfig.isIntranet(), and both variants use the
		// same query path.
		if(ServerConfig.isIntranet())
			request = new ActivityRequest(
					"https://203.0.113.10:80/querySubsidyInfo.do");
		else
			request = new ActivityRequest(
					"https://card.university.example:80/querySubsidyInfo.do");
		// 设置校园卡登录以后的cookie到httpclient中
		request.setCookieStore(SessionCookies.getCookieStore());
		// The cookie store has to be set before this call, because this is where the request is
		// handed over.
		new SubsidyRecordsLoadCallback(this, this).execute(request);

		listView = getListView();
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new SubsidyRecordsItemClickListener(
				this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Index of the bottom visible row: a first row of 5 with 4 rows visible gives 8.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		if (records.size() >= maxItemCount) {
			// 记录数达到上限时移除底部视图
			listView.removeFooterView(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}
}
