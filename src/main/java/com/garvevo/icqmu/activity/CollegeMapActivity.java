/*
 * Menu screen for the campus maps. onCreate stores the "zone" intent extra, builds a two-item grid
 * of campuses from parallel icon and label arrays, and sends item taps to
 * CollegeMapItemClickListener and logo taps to CollegeMapFinishListener. Back just closes the
 * screen.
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
 * 校园地图查询界面实现
 * 
 */
public class CollegeMapActivity extends Activity {
	private  GridView gridView = null;
	/**
	 * Entry i of icons and entry i of labels together describe grid cell i.
	 */
	private  int[] icons = { R.drawable.college1,
			R.drawable.college2};
	private  String[] labels={
			"校本部","缙云校区"};
	private TextView titleView;
	private ImageView logoView;
	/**
	 * Value of the "zone" extra from the starting intent, or null when the extra is absent.
	 */
	String zone;
	
    public boolean dispatchKeyEvent(KeyEvent event) {
		// On the first ACTION_DOWN (0) of KEYCODE_BACK (4) this only finishes, returning to the
		// previous screen, unlike ClassRoomActivity.
		if ((event.getAction() == 0) && (event.getKeyCode() == 4) &&  event.getRepeatCount() == 0) {			
			finish();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
      
	}
	 /** Called when the activity is first created. */
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.card);	 
	        ActivityStack.register(this);	
	        Intent intent = this.getIntent();
	        zone = intent.getStringExtra("zone");
			titleView = (TextView) this.findViewById(R.id.title);
			titleView.setText("校园地图");
			
			logoView = (ImageView) this.findViewById(R.id.logo);
			logoView.setOnClickListener(new CollegeMapFinishListener(this));
			
	        gridView = (GridView) findViewById(R.id.GridView);
	        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();
	        // The loop runs over icons.length, so labels needs at least that many entries. With
	        // the current arrays that makes two cells.
	        for(int i = 0; i < icons.length; i++){
	        	HashMap<String, Object> map = new HashMap<String, Object>();
	        	map.put("IndexItemImage", icons[i]);
	        	map.put("IndexItemText", labels[i]);
	        	menuItems.add(map);
	        }
	        // Each map's image and text keys are bound to the matching view ids in the indexmenu
	        // layout.
	        SimpleAdapter sa = new SimpleAdapter(this, menuItems, R.layout.indexmenu,
	        new String[] { "IndexItemImage", "IndexItemText" },
	        new int[] { R.id.IndexItemImage, R.id.IndexItemText });
	        gridView.setAdapter(sa);
	        gridView.setOnItemClickListener(new CollegeMapItemClickListener(this));
	    }
	 protected void onDestroy() {
			super.onDestroy();
			ActivityStack.unregister(this);
		}
}
