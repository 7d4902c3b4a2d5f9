/*
 * Lists empty classrooms for the query parameters received in the launching intent, and shows a
 * popup with the details of a tapped room. onCreate reads the extras and sets the campus caption.
 * It then builds a request URL and starts RoomListResponseHandler, and finally attaches the
 * adapter and item-click listener to the list. showRoomDetailPopup reads entries from items by
 * position, so items must be indexed the same way as the list rows. Every startActivity call also
 * finishes this activity.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.bean.SimpleRecord;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

public class EmptyRoomListActivity extends ListActivity {
	
	
	ImageView backButton;
	RoomListAdapter adapter = new RoomListAdapter(this);
	/**
	 * Holds SimpleRecord objects: showRoomDetailPopup casts each element it reads to that type, so
	 * storing anything else fails there with ClassCastException.
	 */
	List items = new ArrayList();

	private TextView projectName;
	ListView listView;
	
	/**
	 * Each query field holds one intent extra read in onCreate and is sent as one URL parameter;
	 * for example campusCode comes from "xqdm" and goes out as xqdm, and year goes out as xn.
	 */
	String room;
	String campusCode;
	String year;
	String term;
	String weeks;
	String week;
	String startSection;
	String endSection;
	Intent intent;
	
/**
 * Inflates the detail layout, binds five labels to values taken from the record at currItem, and
 * shows the result as a focusable popup centred over master.
 */
public final void showRoomDetailPopup(Context context, View master, int currItem) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		View popup = inflater.inflate(R.layout.gg_xq_main, null,false);
		
		popupList = (ListView) popup.findViewById(R.id.listGG) ;
		 StringListBinder stringListBinder = new StringListBinder();
		 
		 String[] names = new String[]{
				 "校       区：",
				 "教室名称：",
				 "楼  名  称：",
				 "层       数：",
				 "房       号："
				    };
		 SimpleRecord r = (SimpleRecord) items.get(currItem);
		 
		 // records only gets a campus entry for codes 1, 2 or 3; with any other code it holds four
		 // values against five labels.
		 List records = new ArrayList();
		 if(r.getCode().equals("1"))
			 records.add("校本部");
		 if(r.getCode().equals("2"))
			 records.add("缙云校区");
		 if(r.getCode().equals("3"))
			 records.add("校外");
		 records.add(r.getName());
		 records.add(r.getType());
		 records.add(r.getValue());
		 records.add(r.getRemark());
		 stringListBinder.bind(context, names, records, popupList);
		 
		 Display display = this.getWindowManager().getDefaultDisplay(); // 获取默认显示器
		 // Width is the display width less 20 pixels. Height is half the display height, divided
		 // by 10 first in integer arithmetic: a height of 805 gives 805/10*5 = 400, not 402.
		 int width = display.getWidth()-20;
		 int height = display.getHeight() / 10 * 5;
		PopupWindow window = new PopupWindow(popup, width, height, true);
		Button b = (Button) popup.findViewById(R.id.dbtnOk);
		 // The listener is given the window so the OK button can close this popup.
		 b.setOnClickListener(new RoomListPopupDismissListener(this,window));  
		window.showAtLocation(master, Gravity.CENTER, 0, 0);
	}
	 
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	   
	   if (event.getAction() == KeyEvent.ACTION_DOWN) {
	    switch (event.getKeyCode()) {
	    case KeyEvent.KEYCODE_BACK:
		   // Only the first down event of a held back key navigates: it opens the query screen
		   // with room "1", and the overridden startActivity finishes this activity. Repeats and
		   // other keys go to the default dispatch.
		   if(event.getRepeatCount() == 0){
			   Intent intent =new Intent(this,EmptyRoomQueryActivity.class);
			   intent.putExtra("room", "1");
			   startActivity(intent);
			   return true;
		   }
	     break;
	     
	     default:
	      break;
	    }
	   }
	   return super.dispatchKeyEvent(event);
	  
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emptyclassroomlist);
		ActivityStack.register(this);
        projectName=(TextView) findViewById(R.id.project_name); 
         intent= this.getIntent();
         room = intent.getStringExtra("room");
         
         campusCode = intent.getStringExtra("xqdm");
         year = intent.getStringExtra("year");

         term = intent.getStringExtra("term");

         weeks = intent.getStringExtra("weeks");

         week = intent.getStringExtra("week");

         startSection = intent.getStringExtra("start");

         endSection = intent.getStringExtra("end");

        // The xqdm extra must be present because equals is called on it. Codes other than 1, 2 or
        // 3 leave the caption as the layout set it.
        if(campusCode.equals("1"))
        	projectName.setText("校区：校本部");
        if(campusCode.equals("2"))
        	projectName.setText("校区：缙云校区");
        if(campusCode.equals("3"))
        	projectName.setText("校区：校外");
		

		backButton = (ImageView) findViewById(R.id.fh);
		backButton.setOnClickListener(new QueryButtonClickListener(this));

		String url=null;
		// ServerConfig.isIntranet only picks the host; both branches send the same eight
		// parameters in the same order.
		if(ServerConfig.isIntranet())
			   url = "http://192.168.163.85:8888/icqmu_senate/EmptyClassRoomServlet?"+
		      	  "room="+room+""+
		      "&xqdm="+campusCode+""+
		      "&xn="+year+""+
		      "&xq="+term+""+
		      "&weeks="+weeks+""+
		      "&week="+week+""+
		      "&start="+startSection+""+
		      "&end="+endSection+""
		        ;
			else
			 url = "http://203.0.113.10:8888/icqmu_senate/EmptyClassRoomServlet?"+
		      	  "room="+room+""+
		      "&xqdm="+campusCode+""+
		      "&xn="+year+""+
		      "&xq="+term+""+
		      "&weeks="+weeks+""+
		      "&week="+week+""+
		      "&start="+startSection+""+
		      "&end="+endSection+""
		        ;
			// onCreate does not wait for the handler, so the adapter and click listener below are
			// attached while the list may still be empty.
			ActivityRequest r = new ActivityRequest(url);
			RoomListResponseHandler handler = new RoomListResponseHandler(this,this);
			// 异步获取json数据
			handler.execute(new ActivityRequest[] { r });

   
        listView = this.getListView();
		  
        listView.setAdapter(adapter);
		  
        listView.setOnItemClickListener(new RoomListItemClickListener(this));

   		
}
@Override
protected void onDestroy() {
    super.onDestroy();
    ActivityStack.unregister(this);
}
@Override
public void startActivity(Intent intent) {
    Log.i("longMsg", "关闭当前activity...........");
    // Finishing before delegating closes this screen on every outgoing navigation, including the
    // back-key path above.
    finish();
    super.startActivity(intent);
}
	
	
	/**
	 * Assigned each time showRoomDetailPopup runs, so it refers to the list of the most recent
	 * popup.
	 */
	private ListView popupList;
	
	

}
