/*
 * Shows a job-guide menu screen: onCreate titles the card layout, wires the logo as a close button
 * and fills a grid with one icon-and-label cell per entry of the two parallel arrays, while
 * dispatchKeyEvent closes the screen on Back. The activity registers with ActivityStack on
 * creation and unregisters on destruction.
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

/**
 * 就业指南
 * 
 */
public class JobActivity extends Activity {
	private GridView gridView = null;
	private TextView titleView;
	private ImageView logoView;
	/**
	 * Paired by index with menuTitles; the grid loop runs over this array's length, so menuTitles
	 * needs at least as many entries.
	 */
	private int[] iconIds = new int[] { R.drawable.list_jiuye1,
			R.drawable.list_jiuye2, R.drawable.list_jiuye3,
			R.drawable.list_jiuye4};
	private String[] menuTitles = new String[] {"就业指导", "校内招聘","校外招聘", "新闻动态"};
	// 按键处理函数
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// Only the first down event of a Back press finishes the screen; held-key repeats
				// fall through to the default dispatch.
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
		setContentView(R.layout.card);
		ActivityStack.register(this);
		this.titleView=(TextView)findViewById(R.id.title);
		this.titleView.setText("就业指南");
		this.logoView = (ImageView) findViewById(R.id.logo);
		logoView.setOnClickListener(new JobCloseListener(this));

		gridView = (GridView) findViewById(R.id.GridView);

		// 生成动态数组，并且转载数据
		ArrayList<HashMap<String, Object>> listImageItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < iconIds.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// These two keys must match the from-array given to SimpleAdapter below, which maps
			// each key to the view id at the same position.
			map.put("IndexItemImage", iconIds[i]);
			map.put("IndexItemText", menuTitles[i]);
			listImageItem.add(map);
		}

		// 生成适配器
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listImageItem,

		R.layout.indexmenu,

		new String[] { "IndexItemImage", "IndexItemText" },

		new int[] { R.id.IndexItemImage, R.id.IndexItemText });

		// 绑定适配器
		gridView.setAdapter(simpleAdapter);

		gridView.setOnItemClickListener(new JobItemClickListener(this));
		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
}
