/*
 * Shows a list of departments fetched from a server. onCreate picks the URL from
 * ServerConfig.isLocalServer, wraps it in an ActivityRequest and runs it through a
 * PhoneListCallback. loadDepartments takes a JSON response string, rebuilds the departments list
 * from it and binds a fresh DeptListAdapter to the list view. A confirmation dialog builder and a
 * back button are also set up.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneNumberActivity extends Activity {
	private ImageButton backButton;
	private AlertDialog.Builder dialogBuilder;

	private ListView deptListView;
	/**
	 * Raw list whose entries are five-string lists, in the index order marked in loadDepartments.
	 */
	List departments = new ArrayList();

	public final void loadDepartments(String rMessage) {
		try {
			// Cleared first, so each response replaces the previous entries instead of appending
			// to them.
			departments.clear();
			JSONObject JsonResult = new JSONObject(rMessage);
			String subCode = JsonResult.getString("sub_code");
			if (subCode != null) {
				// Only sub_code "1" reads dataList. Any other code leaves the list empty, which
				// leads to the toast below.
				if (subCode.equals("1")) {
					JSONArray dataListObjs = JsonResult.getJSONArray("dataList");
					for (int i = 0; i < dataListObjs.length(); ++i) {
						// If an element is not an object or lacks a field, an exception jumps to
						// the catch. Entries added before that point stay in the list, but no
						// adapter is set.
						JSONObject jObject = (JSONObject) dataListObjs.get(i);
						List dept = new ArrayList();
						dept.add(jObject.getString("tab_id"));// 0
						dept.add(jObject.getString("tab_dept_name"));// 1
						dept.add(jObject.getString("tab_dept_code"));// 2
						dept.add(jObject.getString("tab_level"));// 3
						dept.add(jObject.getString("tab_parent_id"));// 4
						departments.add(dept);
					}
				}
			}

			// The adapter is still set after the toast, so an empty result shows an empty list.
			if (departments.size() == 0 && departments.size() == 0) {
				Toast.makeText(PhoneNumberActivity.this, "没有记录",
						Toast.LENGTH_SHORT).show();
			}
			DeptListAdapter deptListAdapter = new DeptListAdapter(this);
			deptListView.setAdapter(deptListAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_number_main);
		ActivityStack.register(this);
		backButton = (ImageButton) this.findViewById(R.id.phone_goback);
		backButton.setOnClickListener(new CloseClickListener(this));

		deptListView = (ListView) findViewById(R.id.listnumber);
		// A divider height of zero draws no lines between rows.
		deptListView.setDividerHeight(0);
		deptListView.setOnItemClickListener(new DeptItemClickListener(this));

		// 获取根部门
		String url = "";
		// Both branches request department id 0 and differ only in host.
		if (ServerConfig.isLocalServer()) {
			url = "http://192.168.163.85:8888/icqmu_senate/txl/dept.api?id=0";
		} else {
			url = "http://203.0.113.10:8888/icqmu_senate/txl/dept.api?id=0";
		}

		ActivityRequest request = new ActivityRequest(url);
		PhoneListCallback phonePListCallback = new PhoneListCallback(this,
				PhoneNumberActivity.this);
		phonePListCallback.execute(request);

		// The builder keeps its title, icon and positive button. The dialog returned by create()
		// is not stored.
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.setPositiveButton("确定", new DialogCancelListener(this));
		dialogBuilder.create();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	// 覆写该方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断当前按钮是不是再按返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After finish the event still goes to super, and its result is returned.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
