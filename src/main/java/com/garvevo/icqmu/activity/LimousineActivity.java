/*
 * Loads campus shuttle routes from a JSON endpoint and shows them in two lists. onCreate wires the
 * lists and back button, picks the internal or external server through ServerConfig, and starts
 * LimousineResponseHandler. parseRouteList then fills shuttleRoutes and otherRoutes and sets a new
 * adapter on each list. Registration with ActivityStack happens in onCreate and is undone in
 * onDestroy.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

public class LimousineActivity extends Activity {
	private ImageButton backButton;
	private ListView upListView;
	private ListView downListView;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Each route is a five-item list of id, start, end, type and the "start--end" text; type "1"
	 * goes here and any other type goes to otherRoutes.
	 */
	List shuttleRoutes = new ArrayList();
	List otherRoutes = new ArrayList();

	/**
	 * Parses routes only when sub_code is "1". Otherwise nothing is added, the empty toast shows
	 * if both lists are still empty, and the adapters are still set. A missing key or bad JSON
	 * throws, keeps the routes added so far, and skips the adapter setup.
	 */
	public final void parseRouteList(String resp) {

		try {
			JSONObject jsonObject = new JSONObject(resp);
			String c = jsonObject.getString("sub_code");
			if (c != null && c.equals("1")) {

				JSONArray jsonArray = jsonObject.getJSONArray("dataList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject coder = (JSONObject) jsonArray.get(i);
					List routeInfo = new ArrayList();
					routeInfo.add(coder.getString("tab_id"));// id
					routeInfo.add(coder.getString("tab_b_address"));// 起点
					routeInfo.add(coder.getString("tab_e_address"));// 终点
					routeInfo.add(coder.getString("tab_type"));
					// For example, start "A" and end "B" give "A--B".
					routeInfo.add(coder.getString("tab_b_address") + "--"
							+ coder.getString("tab_e_address"));// 行程，是起点到终点
					if (coder.getString("tab_type").equals("1"))
						this.shuttleRoutes.add(routeInfo);
					else
						this.otherRoutes.add(routeInfo);
				}
			}
			// Both lists grow across calls, so this checks the totals from every parse.
			if (shuttleRoutes.size() == 0 && otherRoutes.size() == 0)
				Toast.makeText(LimousineActivity.this, "没有记录", Toast.LENGTH_SHORT).show();

			// New adapters are built from this activity on each parse, replacing any earlier ones.
			LimousineListAdapter up = new LimousineListAdapter(
					LimousineActivity.this);
			upListView.setAdapter(up);

			LimousineSecondListAdapter down = new LimousineSecondListAdapter(
					LimousineActivity.this);
			downListView.setAdapter(down);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.limousine_main);
		ActivityStack.register(this);
		upListView = (ListView) findViewById(R.id.listJtc1);
		upListView.setDividerHeight(0);
		upListView.setOnItemClickListener(new LimousineItemClickListener(this));
		downListView = (ListView) findViewById(R.id.listJtc2);
		downListView.setDividerHeight(0);
		downListView
				.setOnItemClickListener(new LimousineSecondItemClickListener(
						this));
		backButton = (ImageButton) findViewById(R.id.jtc_goback);
		backButton.setOnClickListener(new LimousineCloseListener(this));

		String path = "";
		if (ServerConfig.isInternalNetwork())
			path = "http://192.168.163.85:8888/campus_senate//route/route.api";
		else
			path = "http://203.0.113.10:8888/campus_senate//route/route.api";
		ActivityRequest req = new ActivityRequest(path);
		
		// 开启异步线程
		new LimousineResponseHandler(LimousineActivity.this, this)
				.execute(req);
		// 初始化对话框
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.setPositiveButton("确定",
				new LimousineDialogCancelListener(this));
		dialogBuilder.create();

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
}
