/*
 * Shows the stops and departure time for one shuttle route, chosen by the "dataid" extra of the
 * launching intent. onCreate sets the header labels, requests that route's car list through
 * ElementsResponseHandler, and attaches the current stopAdapter to the list. parseStopList fills
 * stops from the JSON reply and installs a new adapter. showStopDetail shows the entry of stops at
 * a given position in a centred popup.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

public class LimousinelistElmentsActivity extends ListActivity {
	private ImageView logoView;
	private ListView stopListView;

	private TextView startStationView;
	private TextView endStationView;
	private TextView departureTimeView;
	private AlertDialog.Builder dialogBuilder;

	/**
	 * Each entry is a five-item list of id, start stop, middle stop, end stop and departure time;
	 * showStopDetail reads it by these indexes.
	 */
	List stops = new ArrayList();

	/**
	 * position must be a valid index into stops, or the get call throws. The popup is 20 px
	 * narrower than the display, wraps its content in height, and is focusable so its OK button,
	 * wired to PopupDismissListener3 with the window, can close it.
	 */
	public final void showStopDetail(Context context, View parent, int position) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = layoutInflater.inflate(R.layout.limousine_list_msg,
				null, false);
		Display display = getWindowManager().getDefaultDisplay();
		int popupWidth = display.getWidth() - 20;
		final PopupWindow popupWindow = new PopupWindow(popView, popupWidth, LayoutParams.WRAP_CONTENT,
				true);
		
		List stop = (List) this.stops.get(position);
		TextView fcsjT = (TextView) popView
				.findViewById(R.id.limousine_fcsj);
		TextView qdzT = (TextView) popView.findViewById(R.id.limousine_qdz);
		TextView ztzT = (TextView) popView.findViewById(R.id.limousine_ztz);
		TextView zdzT = (TextView) popView.findViewById(R.id.limousine_zdz);

		// Index 4 is the departure time, and indexes 1 to 3 are the start, middle and end stops.
		fcsjT.setText((CharSequence) stop.get(4));
		qdzT.setText((CharSequence) stop.get(1));
		ztzT.setText((CharSequence) stop.get(2));
		zdzT.setText((CharSequence) stop.get(3));

		Button okBtn = (Button) popView.findViewById(R.id.limousine_dbtnOk);
		okBtn.setOnClickListener(new PopupDismissListener3(
				this, popupWindow));
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

	/**
	 * Reads the entries only when sub_code is "1". A missing key or bad JSON throws, keeps the
	 * entries added so far, and skips replacing the adapter.
	 */
	public final void parseStopList(String resp) {
		System.out.println(resp);
		try {
			JSONObject jsonObject = new JSONObject(resp);
			String c = jsonObject.getString("sub_code");
			if (c != null && c.equals("1")) {
				JSONArray jsonArray = jsonObject.getJSONArray("dataList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject coder = (JSONObject) jsonArray.get(i);
					// This local list shadows the field of the same name; it holds one entry and
					// is added to the field below.
					List stops = new ArrayList();
					stops.add(coder.getString("tab_id"));// ID
					stops.add(coder.getString("tab_b_address"));// 起点站
					stops.add(coder.getString("tab_z_address"));// 中途站
					stops.add(coder.getString("tab_e_address"));// 终点站
					stops.add(coder.getString("tab_time"));// 出发时间
					this.stops.add(stops);

				}

			}

			// The local has gone out of scope here, so this reads the field, which keeps growing
			// across calls.
			if (stops.size() == 0)
				Toast.makeText(LimousinelistElmentsActivity.this, "没有记录", Toast.LENGTH_SHORT)
						.show();
			// A new adapter replaces the one set in onCreate so the list shows the parsed entries.
			stopAdapter = new ElementsAdapter(LimousinelistElmentsActivity.this);
			stopListView.setAdapter(stopAdapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.limousine_list);
		ActivityStack.register(this);
		logoView = (ImageView) findViewById(R.id.limousine_logo);
		startStationView = (TextView) findViewById(R.id.limousine_title_one);
		endStationView = (TextView) findViewById(R.id.limousine_title_two);
		departureTimeView = (TextView) findViewById(R.id.limousine_title_three);
		startStationView.setText("起点站");
		endStationView.setText("终点站");
		departureTimeView.setText("发车时间");
		logoView.setOnClickListener(new ElementsCloseListener(this));

		// 数据绑定
		Intent proIntent = getIntent();
		// A missing extra gives null, which string concatenation turns into the text "null" in the
		// query.
		String id = proIntent.getStringExtra("dataid");
		String path;
		// Internal or external server, chosen by ServerConfig.isInternalNetwork().
		if (ServerConfig.isInternalNetwork())
			path = "http://192.168.163.85:8888/campus_senate//car/car.api?id="+ id;
		else
			path = "http://203.0.113.10:8888/campus_senate//car/car.api?id="+ id;
		ActivityRequest req = new ActivityRequest(path);
		new ElementsResponseHandler(LimousinelistElmentsActivity.this, this)
				.execute(req);
		// 初始化对话框
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.setPositiveButton("确定",
				new ElementsDialogCancelListener(this));
		dialogBuilder.create();
		// 绑定数据
		stopListView = getListView();
		// Sets the adapter made by the field initialiser at construction; parseStopList later
		// swaps it.
		stopListView.setAdapter(stopAdapter);

		// A cache colour hint of 0 makes the list draw without a solid scroll cache, so the
		// background shows while scrolling.
		stopListView.setCacheColorHint(0);
		stopListView.setOnItemClickListener(new ElementsItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();// 结束当前界面
			return true;
		}
		return super.onKeyDown(keyCode, event);// 其他事件交由父类处理
	}

	/**
	 * Initialised when the instance is constructed, before onCreate, so it already exists for the
	 * first setAdapter call.
	 */
	private ElementsAdapter stopAdapter = new ElementsAdapter(
			LimousinelistElmentsActivity.this);
	private int pendingIndex = 0;
}
