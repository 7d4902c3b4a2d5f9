/*
 * Loads one project's budget breakdown and lists it. onCreate reads the user, year range, project
 * code and title from the launching intent, posts them with method "2" to an endpoint picked by
 * ServerConfig.isIntranet(), and starts KeYanFeeAllLoadTask. onRecordsLoaded turns a JSON reply
 * into AttendanceRecord items, stores them in the items field and only then attaches the adapter
 * and item-click listener to the list. Back finishes the screen, and registration with
 * ActivityStack spans onCreate to onDestroy.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.bean.AttendanceRecord;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;
import com.garvevo.http.MutableNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 科研卡消费记录
 * 
 */
public class KeYanFeeAllActivity extends ListActivity implements
		AbsListView.OnScrollListener {
	private int visibleCount;
	private ImageView backButton;
	private ListView listView;
	private int lastVisibleIndex;
	private int scrollState;
	/**
	 * Item count at or above which onScroll removes the footer view.
	 */
	private int pageSize = 100;
	private KeYanFeeAllAdapter adapter = new KeYanFeeAllAdapter(this);
	/**
	 * Replaced wholesale by onRecordsLoaded rather than appended to, so each successful load
	 * discards the earlier records.
	 */
	List items = new ArrayList();
	private TextView extraText = null;
	private TextView headerText = null;
	String userId;
	String startYear;
	String endYear;
	String projectTitle;

	String projectCode;

	/**
	 * Only a reply whose sub_code is "1" replaces items; a null reply or any other code keeps the
	 * previous list. Any exception, such as a missing key in one entry, ends the method before the
	 * empty-list toast. Because the adapter is attached only on a "1" reply, a failed first load
	 * leaves the list without one.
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
						AttendanceRecord attendanceRecord = new AttendanceRecord();
						// The AttendanceRecord setters carry unrelated budget fields here:
						// beginNum as start time, jjkmdm as code, jjkmmc as remark, xmdm as id,
						// xmmc as name, yearBalance as amount, yearIncome as end time and yearPay
						// as duration. Code reading these records must use the same pairing.
						attendanceRecord.setStartTime(jsonData.getLong("beginNum"));
						attendanceRecord.setCode(jsonData.getString("jjkmdm"));							
						attendanceRecord.setRemark(jsonData.getString("jjkmmc"));
						attendanceRecord.setId(jsonData.getString("xmdm"));
						attendanceRecord.setName(jsonData.getString("xmmc"));
						attendanceRecord.setAmount(jsonData.getLong("yearBalance"));
						attendanceRecord.setEndTime(jsonData.getLong("yearIncome"));
						attendanceRecord.setDuration(jsonData.getLong("yearPay"));

						itemList.add(attendanceRecord);
					}
					items = itemList;
					listView = getListView();
					listView.setAdapter(adapter);
					listView
							.setOnItemClickListener(new KeYanFeeAllItemClickListener(
									this));
				}
			}

			if (items.size() == 0)
				Toast.makeText(this, "没有消费记录", Toast.LENGTH_SHORT).show();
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
		projectTitle = intent.getStringExtra("project_title");

		headerText = (TextView) findViewById(R.id.img_ykt_ui_text1);
		headerText.setText(projectTitle);



		backButton = (ImageView) findViewById(R.id.fh);
		backButton.setOnClickListener(new KeYanFeeAllCloseListener(this));

		// Parameters are added in this order; the fixed "method" value is "2" here, while the
		// subject detail screen sends "3" together with an extra jjkmdm.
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
		nameValuePair5.setName("method");
		nameValuePair5.setValue("2");
		nameValuePairs.add(nameValuePair5);

		String url = ServerConfig.isIntranet() ? "http://192.168.163.85:8888/portal//bx/bx.api"
		:"http://203.0.113.10:8888/portal//bx/bx.api";
		ActivityRequest activityRequest = new ActivityRequest(url);

		activityRequest.setParams(nameValuePairs);
		// defaultMessage is static, so the value set here is shared by every LoadingTask until
		// another screen changes it.
		LoadingTask.defaultMessage = "正在查询,请稍后...";
		KeYanFeeAllLoadTask loadTask = new KeYanFeeAllLoadTask(this, this);

		loadTask.execute(activityRequest);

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
		// Example: a first visible index of 10 with 5 items visible gives a last index of 14.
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
		// Only logs before delegating; unlike the login screen, this activity is not finished and
		// stays beneath the new one.
		Log.i("longMsg", "关闭当前activity...........");
		super.startActivity(intent);
	}
}
