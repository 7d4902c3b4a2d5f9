/*
 * Lists the economic-subject entries of one project and shows a detail popup for a chosen entry.
 * onCreate reads the user, year range, project code, subject code and titles from the intent,
 * starts KeYanFeeInfoLoadTask with method "3", prepares an alert dialog builder, and binds the
 * list with its item-click listener. onRecordsLoaded maps the JSON reply to CardRoomRecord items
 * and installs a fresh adapter. showDetailPopup reads detailRecords, a separate list from items,
 * and renders eight labelled values in a centred popup. Back finishes the screen, and
 * ActivityStack registration spans onCreate to onDestroy.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.asynctask.AltListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.bean.CardRoomRecord;
import com.garvevo.icqmu.bean.PersonInfo;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;
import com.garvevo.http.MutableNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 经济科目消费记录
 * 
 */
public class KeYanFeeInfoActivity extends ListActivity implements
		AbsListView.OnScrollListener {
	private TextView titleView;
	private TextView feeTitleView;
	private TextView subtitleView;
	private ImageView backButton;
	private int visibleCount;
	private ListView listView;
	private int lastVisibleIndex;
	private int scrollState;
	private int pageSize = 100;
	private KeYanFeeInfoAdapter adapter = new KeYanFeeInfoAdapter(this);
	List items = new ArrayList();
	/**
	 * Holds PersonInfo entries for showDetailPopup; it is independent of items, so an index valid
	 * for the list need not be valid here.
	 */
	List detailRecords = new ArrayList();
	private TextView extraText = null;

	String userId;
	String startYear;
	String endYear;
	String projectCode;
	String feeTypeCode;
	String projectTitle;
	String feeTitle;
	int pendingIndex;
	private AlertDialog.Builder dialogBuilder;
	private ListView popupListView;

	public final void showDetailPopup(Context context, View parent, int index) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.gg_xq_main, null, false);
		popupListView = (ListView) view.findViewById(R.id.listGG);
		// 生成适配器的Item和动态数组对应的元素
		AltListBinder listAdapter = new AltListBinder();
		// The eight labels pair by position with the eight values added to titleList below, so
		// adding or reordering one side needs the same change on the other.
		String[] hellos = { "项目（代码）：", "经费类型(代码）：", "经济科目（代码）：", "日期：", "摘要（单据号）：",
				"收入：", "支出：", "余额：" };
		List titleList = new ArrayList();

		// Any index past the last record, including every index when detailRecords is empty (size
		// - 1 is then -1), shows five blank texts and three zero amounts instead of reading a
		// record.
		if (index > detailRecords.size() - 1) {
			titleList.add("");
			titleList.add("");
			titleList.add("");
			titleList.add("");
			titleList.add("");
			titleList.add(Long.toString(0));
			titleList.add(Long.toString(0));
			titleList.add(Long.toString(0));

		} else {
			// PersonInfo fields carry the detail values: name as project, id card as fund type,
			// address as subject, phone as date, birthday as summary, end date as income and start
			// date as expense.
			PersonInfo vo = (PersonInfo) detailRecords.get(index);

			titleList.add(vo.getName());
			titleList.add(vo.getIdCard());
			titleList.add(vo.getAddress());
			titleList.add(vo.getPhone());
			titleList.add(vo.getBirthday());
			titleList.add(Long.toString(vo.getEndDate()));
			titleList.add(Long.toString(vo.getStartDate()));
			// Balance is derived rather than stored: income minus expense, so an end date of 500
			// and a start date of 200 give 300.
			titleList.add(Long.toString(vo.getEndDate() - vo.getStartDate()));

		}

		listAdapter.bind(context, hellos, titleList, popupListView);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth() - 20;
		// Integer division runs first, so a 1285-pixel display gives 128 * 8 = 1024, slightly
		// under 80 percent; the width leaves a 20-pixel margin.
		int height = (display.getHeight() / 10) * 8;
		// The last argument makes the popup focusable, so it takes key input while shown; the OK
		// button below gets a listener holding this popup.
		final PopupWindow popWindow = new PopupWindow(view, width, height, true);
		// 关闭按钮
		Button okButton = (Button) view.findViewById(R.id.dbtnOk);
		okButton.setOnClickListener(new PopupDismissListener2(this, popWindow));

		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Only a reply whose sub_code is "1" replaces items; otherwise the previous items stay. Unlike
	 * the budget list screen, the adapter is rebuilt and set on every call that gets past parsing,
	 * so listView must already be bound by onCreate. An exception anywhere skips both the toast
	 * and the rebind.
	 */
	public final void onRecordsLoaded(String data) {
		try {
			if (data != null) {
				JSONObject jObject = new JSONObject(data);
				// sub_code 为 "1" 时解析 dataList
				String result = jObject.getString("sub_code").toString();
				if (result.equals("1")) {
					JSONArray app_list = jObject.getJSONArray("dataList");
					List itemList = new ArrayList();
					for (int i = 0; i < app_list.length(); i++) {

						JSONObject jsonData = (JSONObject) app_list.get(i);
						CardRoomRecord cardRoomRecord = new CardRoomRecord();
						// CardRoomRecord setters carry budget fields: beginNum as amount, jflx as
						// name, jflxdm as room code, jjkm as check-out date, jjkmdm as check-in
						// date, xmdm as card number, xmmc as card type, yearBalance as fee,
						// yearIncome as deposit and yearPay as duration hours.
						cardRoomRecord.setAmount(jsonData.getLong("beginNum"));
						cardRoomRecord.setName(jsonData.getString("jflx"));
						cardRoomRecord.setRoomCode(jsonData.getString("jflxdm"));
						cardRoomRecord.setCheckOutDate(jsonData
								.getString("jjkm"));
						cardRoomRecord.setCheckInDate(jsonData
								.getString("jjkmdm"));
						cardRoomRecord.setCardNo(jsonData.getString("xmdm"));
						cardRoomRecord.setCardType(jsonData.getString("xmmc"));
						cardRoomRecord.setFee(jsonData.getLong("yearBalance"));
						cardRoomRecord.setDeposit(jsonData
								.getLong("yearIncome"));
						cardRoomRecord.setDurationHours(jsonData
								.getLong("yearPay"));

						itemList.add(cardRoomRecord);
					}
					items = itemList;
				}
			}

			if (items.size() == 0)
				Toast.makeText(this, "没有消费记录", Toast.LENGTH_SHORT).show();
			adapter = new KeYanFeeInfoAdapter(this);
			listView.setAdapter(adapter);

		} catch (Exception e) {

		}

	}

	// 按键处理函数
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0) {
					finish();
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.keyanfeeall);
		ActivityStack.register(this);

		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		startYear = intent.getStringExtra("ysnd");
		endYear = intent.getStringExtra("jsnd");
		projectCode = intent.getStringExtra("xmdm");
		feeTypeCode = intent.getStringExtra("jjkmdm");
		feeTitle = intent.getStringExtra("fee_title");
		projectTitle = intent.getStringExtra("project_title");

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("经济科目");
		feeTitleView = (TextView) findViewById(R.id.img_ykt_ui_text1);
		feeTitleView.setText(feeTitle);
		subtitleView = (TextView) findViewById(R.id.img_ykt_ui_text2);
		subtitleView.setText("经济科目列表");

		backButton = (ImageView) findViewById(R.id.fh);
		backButton.setOnClickListener(new KeYanFeeInfoCloseListener(this));

		List nameValuePairs = new ArrayList();
		MutableNameValuePair nameValuePair1 = new MutableNameValuePair();
		nameValuePair1.setName("userid");
		nameValuePair1.setValue(userId);
		nameValuePairs.add(nameValuePair1);

		MutableNameValuePair nameValuePair2 = new MutableNameValuePair();
		nameValuePair2.setName("ysnd");
		nameValuePair2.setValue(startYear);
		nameValuePairs.add(nameValuePair2);

		MutableNameValuePair nameValuePair3 = new MutableNameValuePair();
		nameValuePair3.setName("jsnd");
		nameValuePair3.setValue(endYear);
		nameValuePairs.add(nameValuePair3);

		MutableNameValuePair nameValuePair4 = new MutableNameValuePair();
		nameValuePair4.setName("xmdm");
		nameValuePair4.setValue(projectCode);
		nameValuePairs.add(nameValuePair4);

		MutableNameValuePair nameValuePair5 = new MutableNameValuePair();
		// This extra jjkmdm parameter and method "3" distinguish this request from the budget list
		// screen's, which sends method "2" without a subject code.
		nameValuePair5.setName("jjkmdm");
		nameValuePair5.setValue(feeTypeCode);
		nameValuePairs.add(nameValuePair5);

		MutableNameValuePair nameValuePair6 = new MutableNameValuePair();
		nameValuePair6.setName("method");
		nameValuePair6.setValue("3");
		nameValuePairs.add(nameValuePair6);

		
		String url = ServerConfig.isIntranet() ? "http://192.168.163.85:8888/portal//bx/bx.api"
		:"http://203.0.113.10:8888/portal//bx/bx.api";
		ActivityRequest activityRequest = new ActivityRequest(url);

		activityRequest.setParams(nameValuePairs);
		LoadingTask.defaultMessage = "正在查询,请稍后...";

		KeYanFeeInfoLoadTask loadTask = new KeYanFeeInfoLoadTask(this, this);

		loadTask.execute(activityRequest);

		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.setPositiveButton("确定",
				new KeYanFeeInfoCancelListener(this));
		dialogBuilder.create();

		// The list is bound here with the initial adapter and the item-click listener;
		// onRecordsLoaded later swaps in a new adapter but keeps this listener.
		listView = getListView();
		listView.setAdapter(adapter);
		listView
				.setOnItemClickListener(new KeYanFeeInfoItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 计算最后可见条目的索引
		this.visibleCount = visibleItemCount;
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;

		// 所有的条目已经和最大条数相等，则移除底部的视图
		if (items.size() >= this.pageSize) {
			listView.removeFooterView(view);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 记录滚动状态
		this.scrollState = scrollState;
	}

	@Override
	public void startActivity(Intent intent) {
		Log.i("longMsg", "关闭当前activity...........");
		super.startActivity(intent);
	}
}
