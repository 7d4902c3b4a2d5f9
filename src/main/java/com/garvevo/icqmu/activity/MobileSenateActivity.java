/*
 * Shows the academic affairs menu as a three-item grid: timetable, grades and course selection.
 * Item clicks go to one listener, the logo closes the screen, and the first back press finishes
 * it.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MobileSenateActivity extends Activity{


	private GridView gridView=null;
	private ImageView logoView;
	private TextView titleView;
	private int[] iconResIds = { R.drawable.kcbcs, R.drawable.cjcs,
			R.drawable.skcs };
	private String[] menuTitles = { "课程表查询", "成绩查询",
			"选课查询" };
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card);
		ActivityStack.register(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("移动教务");
		logoView = (ImageView) findViewById(R.id.logo);
		logoView.setOnClickListener(new MobileSenateCloseListener(this));
		gridView = (GridView) findViewById(R.id.GridView);
		ArrayList<Map<String, Object>> meumItem = new ArrayList<Map<String, Object>>();
		// Runs over iconResIds.length, so menuTitles must have at least as many entries.
		for (int i = 0; i < iconResIds.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("IndexItemImage", iconResIds[i]);
			item.put("IndexItemText", menuTitles[i]);
			meumItem.add(item);
		}
		// The map keys are bound in order to the image and text views of the indexmenu layout.
		SimpleAdapter simpleAdapter = new SimpleAdapter(MobileSenateActivity.this, meumItem, R.layout.indexmenu, new String[] {
				"IndexItemImage", "IndexItemText" }, new int[] {
				R.id.IndexItemImage, R.id.IndexItemText });
		gridView.setAdapter(simpleAdapter);
		gridView.setOnItemClickListener(new MobileSenateMenuItemClickListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
}
