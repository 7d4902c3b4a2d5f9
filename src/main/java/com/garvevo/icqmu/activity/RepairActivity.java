/*
 * Builds the repair main menu as a grid of icon-and-title cells. onCreate stores the zone extra,
 * wires the logo to a close listener, pairs each icon with its title in a map per cell, and binds
 * the maps to the grid through a SimpleAdapter. Clicks on the cells go to a menu listener that
 * receives this activity.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 报修主菜单
 * 
 */
public class RepairActivity extends Activity {
	private TextView titleView;
	private ImageView logoImage;
	private GridView gridView = null;
	/**
	 * icon and titletext are parallel arrays. The entry at index i of one belongs with index i of
	 * the other, and the loop runs by icon's length, so titletext needs at least as many entries.
	 */
	private int icon[] = { R.drawable.kcbcs, R.drawable.cjcs, R.drawable.skcs };
	private String titletext[] = { "报修列表", "物品报修", "工单查询" };
	String zone;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card);
		ActivityStack.register(this);
		Intent intent = this.getIntent();
		zone = intent.getStringExtra("zone"); 
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("公物报修");
		logoImage = (ImageView) findViewById(R.id.logo);
		logoImage.setOnClickListener(new RepairCloseListener(this));
		gridView = (GridView) findViewById(R.id.GridView);

		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < icon.length; i++) {
			HashMap<String, Object> temp = new HashMap<String, Object>();
			// The keys must match the from-array given to SimpleAdapter below, which maps each key
			// to its view id.
			temp.put("IndexItemImage", icon[i]);
			temp.put("IndexItemText", titletext[i]);
			data.add(temp);

		}
		// The "from" keys and "to" ids pair by position: the image key goes to the image view and
		// the text key to the text view.
		SimpleAdapter ad = new SimpleAdapter(this, data, R.layout.indexmenu,
				new String[] { "IndexItemImage", "IndexItemText" },
				new int[] { R.id.IndexItemImage, R.id.IndexItemText });
		gridView.setAdapter(ad);
		gridView.setOnItemClickListener(new RepairMenuItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
}
