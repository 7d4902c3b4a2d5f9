/*
 * Menu screen for classroom queries. onCreate builds a three-item grid from the icons and labels
 * arrays, routes item taps to ClassRoomItemClickListener, and routes logo taps to
 * ClassRoomFinishListener. Pressing back opens MainActivity and closes this screen.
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
 * 教室查询界面实现
 * 
 */
public class ClassRoomActivity extends Activity {
	private  GridView gridView = null;
	/**
	 * The icons and labels arrays are parallel: entry i of each makes grid cell i.
	 */
	private  int[] icons = {
			R.drawable.classroom1,R.drawable.classroom2,R.drawable.classroom3};
	private  String[] labels={
			"空闲教室", "上课教室", "上课查询"};							
	private TextView titleView;
	private ImageView logoView;
    public boolean dispatchKeyEvent(KeyEvent event) {
		// Action 0 is KeyEvent.ACTION_DOWN and key code 4 is KEYCODE_BACK. Repeated presses while
		// the key is held are ignored, so only one MainActivity is started per press.
		if ((event.getAction() == 0) && (event.getKeyCode() == 4) &&  event.getRepeatCount() == 0) {			
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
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
			titleView = (TextView) this.findViewById(R.id.title);
			titleView.setText("教室查询");
			
			logoView = (ImageView) this.findViewById(R.id.logo);
			logoView.setOnClickListener(new ClassRoomFinishListener(this));
			
	        gridView = (GridView) findViewById(R.id.GridView);
	        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();
	        // The loop runs over icons.length, so labels must have at least as many entries as
	        // icons.
	        for(int i = 0; i < icons.length; i++){
	        	HashMap<String, Object> map = new HashMap<String, Object>();
	        	map.put("IndexItemImage", icons[i]);
	        	map.put("IndexItemText", labels[i]);
	        	menuItems.add(map);
	        }
	        // SimpleAdapter copies each map value into the view whose id sits at the same position
	        // in the to array: the image into IndexItemImage and the text into IndexItemText.
	        SimpleAdapter sa = new SimpleAdapter(this, menuItems, R.layout.indexmenu,
	        new String[] { "IndexItemImage", "IndexItemText" },
	        new int[] { R.id.IndexItemImage, R.id.IndexItemText });
	        gridView.setAdapter(sa);
	        gridView.setOnItemClickListener(new ClassRoomItemClickListener(this));
	    }
	 protected void onDestroy() {
			super.onDestroy();
			ActivityStack.unregister(this);
		}
	}
