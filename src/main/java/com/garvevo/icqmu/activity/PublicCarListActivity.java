/*
 * Displays a list of text entries fetched over HTTP for the "type" extra of the launching intent,
 * and shows one entry's title and content in a popup when asked. onCreate wires the logo and list
 * listeners and starts a PublicCarListCallback with the request URL. parseCarList turns a JSON
 * reply into rows in the shared records list and attaches a fresh adapter. showDetailPopup reads
 * those rows by position.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicCarListActivity extends Activity {

	// UI组件
	private ImageView logo;
	private ListView listView;
	/**
	 * Each element is a four-string List in the order tab_id, tab_type, tab_title, tab_content, as
	 * filled by parseCarList, so index 2 is the title and index 3 the content.
	 */
	List records = new ArrayList();
	private PublicCarListAdapter adapter = new PublicCarListAdapter(this);
	
	public final void showDetailPopup(Context context, View view, int pos) {
		// 1.加载详细信息视图
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout1 = inflater.inflate(R.layout.publiccar_list_msg, null, false);
		Display dm = getWindowManager().getDefaultDisplay();
		// The popup is the display width minus 20 pixels wide (720 gives 700) and focusable, so it
		// takes touch and key input until dismissed.
		PopupWindow popLayout1 = new PopupWindow(layout1, dm.getWidth() - 20, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 2.赋值
		List one = (List) records.get(pos);
		TextView title = (TextView) layout1.findViewById(R.id.publiccar_title);
		TextView content = (TextView) layout1.findViewById(R.id.publiccar_content);
		title.setText((CharSequence)one.get(2));
		content.setText((CharSequence)one.get(3));
		// 3.关闭详细信息视图的按钮事件绑定
		Button ok = (Button) layout1.findViewById(R.id.publiccar_dbtnOk);
		ok.setOnClickListener(new PublicCarPopupDismissListener(this, popLayout1));
		// 4.弹出视图
		popLayout1.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
	
	public final void parseCarList(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			String str = obj.getString("sub_code");
			// Only a sub_code of "1" adds rows; any other value leaves records unchanged.
			if (str!=null && str.equals("1")) {
				JSONArray arr = obj.getJSONArray("dataList");
				for (int i = 0; i < arr.length(); i++) {
					obj = (JSONObject) arr.get(i);
					List one = new ArrayList();
					one.add(obj.getString("tab_id"));
					one.add(obj.getString("tab_type"));
					one.add(obj.getString("tab_title"));
					one.add(obj.getString("tab_content"));
					records.add(one);
				}
			}
			// The toast appears when no rows are present after parsing, whether from a non-"1"
			// code or an empty dataList.
			if (records.size()==0) {
				Toast.makeText(this, "没有记录", Toast.LENGTH_SHORT).show();
			}
			adapter = new PublicCarListAdapter(this);
			this.listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publiccar_list);
        ActivityStack.register(this);
        
        // 绑定图片事件
        logo = (ImageView) findViewById(R.id.publiccar_logo);
        logo.setOnClickListener(new PublicCarOpenListener(this));
        
        listView = (ListView)findViewById(android.R.id.list);
		listView.setOnItemClickListener(new PublicCarItemClickListener(this));
 
		// A missing extra concatenates as the text "null" in the query.
		String type = this.getIntent().getStringExtra("type");
		String url = ServerConfig.isLocalServer()?"http://203.0.113.85:8888/icqmu_senate//car/carinfo.api?type="+type
				:"http://203.0.113.149:8888/icqmu_senate//car/carinfo.api?type="+type;
		ActivityRequest param = new ActivityRequest(url);

		new PublicCarListCallback(this,this).execute(param);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		ActivityStack.unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		// Back opens PublicCarActivity and finishes this screen; returning true stops the default
		// back handling.
		case KeyEvent.KEYCODE_BACK:
			Intent it = new Intent(this, PublicCarActivity.class);
			startActivity(it);
			finish();
			result = true;
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	
}
