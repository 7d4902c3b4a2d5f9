/*
 * Lets the user browse research projects by year range. onCreate fills two spinners with years and
 * binds their selection listeners, the back button, the list with its item-click listener, and the
 * btn3 view's query listener; it sends no request itself. onRecordsLoaded maps a JSON reply to
 * SummaryInfo items and installs a fresh ProjectListAdapter. Back finishes the screen, and
 * ActivityStack registration spans onCreate to onDestroy.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.bean.SummaryInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 科研项目消费
 * 
 */
public class KeYanProjectAllActivity extends ListActivity implements
		AbsListView.OnScrollListener {
	private ImageView backButton;
	private ListView listView;
	private int lastVisibleIndex;
	private int scrollState;
	private int pageSize = 100;
	private ProjectListAdapter adapter = new ProjectListAdapter(this);
	List items = new ArrayList();
	private TextView moreButton = null;
	String userId;
	String pendingProjectName;
	String pendingStartYear;
	String pendingEndYear;
	String pendingStatus;
	Spinner startYearSpinner;
	Spinner endYearSpinner;
	ArrayAdapter startYearAdapter;
	ArrayAdapter endYearAdapter;
	private List startYears = new ArrayList();
	private List endYears = new ArrayList();
	private int visibleCount;

	/**
	 * Only a sub_code of "1" replaces items; a null reply or any other code keeps the earlier
	 * items but still rebuilds the adapter. An exception skips both the toast and the rebind.
	 * listView is assigned in onCreate, which must have run first.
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
						SummaryInfo summaryInfo = new SummaryInfo();
						// SummaryInfo setters carry project fields: beginNum as count, proName as
						// content, proNo as title, yearBalance as page size, yearIncome as total
						// and yearPay as page index. Code reading these items must use the same
						// pairing.
						summaryInfo.setCount(jsonData.getLong("beginNum"));
						summaryInfo.setContent(jsonData.getString("proName"));							
						summaryInfo.setTitle(jsonData.getString("proNo"));
						summaryInfo.setPageSize(jsonData.getLong("yearBalance"));
						summaryInfo.setTotal(jsonData.getLong("yearIncome"));
						summaryInfo.setPageIndex(jsonData.getLong("yearPay"));
						
						itemList.add(summaryInfo);
					}
					items = itemList;
				}
			}

			if (items.size() == 0)
				Toast.makeText(this, "没有消费记录", Toast.LENGTH_SHORT).show();
			adapter = new ProjectListAdapter(this);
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

		setContentView(R.layout.keyanprojectall);
		ActivityStack.register(this);

		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");

		
		// Years run from the current year down to 2006, since the loop stops once i reaches 2005;
		// in 2024 that gives 19 entries, newest first, in both lists.
		for (int i = Calendar.getInstance().get(Calendar.YEAR), j = 2005; i > j; i--) {
			startYears.add(Integer.toString(i));
			endYears.add(Integer.toString(i));
		}
		
		
		startYearSpinner = (Spinner) findViewById(R.id.spinner_ks);
		endYearSpinner = (Spinner) findViewById(R.id.spinner_js);

		// Each spinner gets its own adapter over its own list, so the two can be changed
		// independently.
		startYearAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, startYears);
		startYearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		startYearSpinner.setAdapter(startYearAdapter);
		
		endYearAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, endYears);
		endYearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		endYearSpinner.setAdapter(endYearAdapter);

		startYearSpinner
				.setOnItemSelectedListener(new StartYearSelectListener(this));
		endYearSpinner
				.setOnItemSelectedListener(new EndYearSelectListener(this));

		backButton = (ImageView) findViewById(R.id.fh);
		backButton.setOnClickListener(new ProjectCloseListener(this));

		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProjectItemClickListener(this));
		
		// No load task is started in onCreate; the list keeps its initial adapter until
		// onRecordsLoaded replaces it.
		moreButton = (TextView) findViewById(R.id.btn3);
		moreButton.setOnClickListener(new ProjectQueryClickListener(this));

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
		// Example: a first visible index of 0 with 8 items visible gives a last index of 7. Once
		// items reach pageSize (100), the footer removal below runs on each scroll callback.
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
