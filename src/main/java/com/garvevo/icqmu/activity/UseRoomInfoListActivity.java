/*
 * Lists classroom-usage entries fetched from the path in the geturl extra, appended to an intranet
 * or public base URL chosen by ServerConfig. UseRoomInfoListCallback runs the request. The rows in
 * items are ValueHolder objects, and showCourseDetail shows one of them in a centred popup with
 * five labelled fields. A first back press opens UseRoomInfoQueryActivity, and the startActivity
 * override finishes this activity before any launch.
 */
package com.garvevo.icqmu.activity;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.data.model.ValueHolder;
import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：教务系统-教室使用信息
 */
public class UseRoomInfoListActivity extends ListActivity {

	TextView titleView;

	ListView listView;

	ImageView backButton;

	private ListView popupListView;

	Intent intent;

	String pageUrl;

	UseRoomInfoAdapter adapter = new UseRoomInfoAdapter(this);
	List items = new ArrayList();

	// 查看课程具体详情
	public final void showCourseDetail(Context context, View view, int position) {

		final PopupWindow ggPopupWindow;
		String[] divHeads = { "课程名称：", "专       业：", "班       级：", "教       师：",
				"上课时间：" };
		List divItems = null;

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view1 = layoutInflater.inflate(R.layout.gg_xq_main, null, false);
		popupListView = (ListView) view1.findViewById(R.id.listGG);
		StringListBinder sb = new StringListBinder();
		// items must hold a ValueHolder at every position the list can show. The five getters fill
		// divItems in the same order as the five labels.
		ValueHolder selectedValueHolder = (ValueHolder) items.get(position);
		divItems = new ArrayList();
		divItems.add(selectedValueHolder.getCourseName());
		divItems.add(selectedValueHolder.getMajor());
		divItems.add(selectedValueHolder.getClassName());
		divItems.add(selectedValueHolder.getTeacher());
		divItems.add(selectedValueHolder.getClassTime());
		sb.bind(context, divHeads, divItems, popupListView);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth() - 20;
		// Height is half the screen, dividing first: 1285 gives 128 * 5 = 640 pixels.
		int height = display.getHeight() / 10 * 5;
		ggPopupWindow = new PopupWindow(view1, width, height, true);
		Button btnOk = (Button) view1.findViewById(R.id.dbtnOk);
		btnOk.setOnClickListener(new UseRoomInfoPopupDismissListener(this,
				ggPopupWindow));

		ggPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first ACTION_DOWN of the back key is handled here. Repeats and ACTION_UP fall
		// through to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				Intent intent = new Intent(UseRoomInfoListActivity.this,
						UseRoomInfoQueryActivity.class);
				// This call goes through the startActivity override below, which finishes this
				// activity first.
				startActivity(intent);
				// Returning true keeps the default back handling from also running.
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.emptyclassroomlist);
		ActivityStack.register(this);
		intent = getIntent();
		pageUrl = intent.getStringExtra("geturl");

		titleView = (TextView) findViewById(R.id.toptitle);
		titleView.setText("教室使用");

		LinearLayout layout = (LinearLayout) findViewById(R.id.mainfrm);
		LinearLayout layoutHeader = (LinearLayout) findViewById(R.id.classroom_headr);
		// The classroom_headr row is removed from mainfrm before the list is filled.
		layout.removeView(layoutHeader);

		backButton = (ImageView) findViewById(R.id.fh);
		backButton.setOnClickListener(new RoomInfoQueryOpenListener(this));

		// pageUrl is appended as given, so a missing geturl extra yields a URL ending in null.
		String url = null;
		if (ServerConfig.isIntranet())
			url = "http://192.168.163.85:8888/campus_senate/" + pageUrl;
		else
			url = "http://203.0.113.13:8888/campus_senate/" + pageUrl;
		ActivityRequest request = new ActivityRequest(url);

		UseRoomInfoListCallback cb = new UseRoomInfoListCallback(this, this);
		cb.execute(request);

		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UseRoomInfoItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void startActivity(Intent intent) {
		Log.i("longMsg", "关闭当前activity...........");
		// finish is called before the launch, so each activity started from here replaces this one
		// rather than stacking on top of it.
		this.finish();
		super.startActivity(intent);
	}

}
