/*
 * Result list for a classroom query. onCreate copies the query parameters from the launching
 * intent and builds an EmptyClassRoomServlet URL from them. It runs that request through
 * UseRoomListCallback and binds the list view to a UseRoomListAdapter. showDetailPopup reads the
 * items entry at a given position and shows it in a centred popup. As on the query screen, the
 * startActivity override finishes this activity before each launch, and the back key reopens
 * EmptyRoomQueryActivity with room set to "2".
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class UseRoomListActivity extends ListActivity{
	Intent intent;
	ImageView backButton;
	
	TextView titleView;
	String room;
	String campusCode;
	String year;
	String term;
	String weeks;
	String week;
	String start;
	String end;
	/**
	 * Raw list; showDetailPopup casts each entry to ValueHolder, so any other type placed here
	 * fails at that cast.
	 */
	List items = new ArrayList();
	ListView listView;
	UseRoomListAdapter adapter = new UseRoomListAdapter(this);
	private ListView listGG;

	/**
	 * Looks up the entry at selectedPosition in items, pairs five of its values with the five
	 * labels, and shows them in a focusable popup centred over parentView. selectedPosition must
	 * be a valid index into items.
	 */
	public final void showDetailPopup(Context context, View parentView,
			int selectedPosition) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater
				.inflate(R.layout.gg_xq_main, null, false);
		listGG = (ListView) popupView.findViewById(R.id.listGG);
		StringListBinder binder = new StringListBinder();

		String[] titles = { "课程名称：", "专       业：", "班       级：", "教       师：",
				"教       室：" };

		ValueHolder vh = (ValueHolder) items.get(selectedPosition);

		// Values are taken out of holder order (first, fifth, sixth, second, third) to line up
		// with the label order: course name, major, class, teacher, classroom.
		List valuesList = new ArrayList();
		valuesList.add(vh.getFirst());
		valuesList.add(vh.getFifth());
		valuesList.add(vh.getSixth());
		valuesList.add(vh.getSecond());
		valuesList.add(vh.getThird());
		
        binder.bind(context, titles, valuesList, listGG);
        
        // The popup is 20 px narrower than the display and half its height, with the integer
        // division done first. For example, a 1285-pixel-high display gives 1285 / 10 = 128, times
        // 5 = 640.
        int width = this.getWindowManager().getDefaultDisplay().getWidth() - 20;
        int height = this.getWindowManager().getDefaultDisplay().getHeight() / 10 * 5;
        // The final true makes the popup focusable, so it takes key input while shown; its OK
        // button is wired to UseRoomListPopupDismissListener.
        final PopupWindow popupWindow = new PopupWindow(popupView,width, height, true);
        
        Button btnBack = (Button) popupView.findViewById(R.id.dbtnOk);
        btnBack.setOnClickListener(new UseRoomListPopupDismissListener(this,popupWindow));
        
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean dispatched=false;
		// Only the first down press of back is consumed. It reopens EmptyRoomQueryActivity with
		// room "2", and the startActivity override finishes this screen.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent=new Intent(this,EmptyRoomQueryActivity.class);
			intent.putExtra("room", "2");
			startActivity(intent);
			dispatched= true;
		}else{
			dispatched= super.dispatchKeyEvent(event);
		}
		return dispatched;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emptyclassroomlist);
		ActivityStack.register(this);
		intent=getIntent();
		room=intent.getStringExtra("room");
		campusCode=intent.getStringExtra("xqdm");
		year=intent.getStringExtra("year");
		term=intent.getStringExtra("term");
		weeks=intent.getStringExtra("weeks");
		week=intent.getStringExtra("week");
		start=intent.getStringExtra("start");
		end=intent.getStringExtra("end");
		
		LinearLayout mainlayout = (LinearLayout) this
				.findViewById(R.id.mainfrm);
		// The classroom header block is removed from mainfrm before the title text is set.
		mainlayout.removeView((LinearLayout) this.findViewById(R.id.classroom_headr));
		
		titleView=(TextView) this.findViewById(R.id.toptitle);
		titleView.setText("上课教室");
		backButton=(ImageView) this.findViewById(R.id.fh);
		backButton.setOnClickListener(new EmptyRoomQueryOpenListener(this));
		// Both branches build the same query string and differ only in host, chosen by
		// ServerConfig.isLocalNetwork(). Parameters are concatenated as given, so a missing extra
		// appears as the text "null".
		String url = "";
		if (ServerConfig.isLocalNetwork()) {
			url = "http://192.168.163.85:8888/icqmu_senate/EmptyClassRoomServlet?room="
					+ room + "&xqdm=" + campusCode + "&xn=" + year + "&xq=" + term + "&weeks=" + weeks + "&week=" + week
					+ "&start=" + start + "&end=" + end;
		} else {
			url = "http://203.0.113.10:8888/icqmu_senate/EmptyClassRoomServlet?room="
					+ room + "&xqdm=" + campusCode + "&xn=" + year + "&xq=" + term + "&weeks=" + weeks + "&week=" + week
					+ "&start=" + start + "&end=" + end;
		}
		ActivityRequest request = new ActivityRequest(url);

		// The request is started before the adapter is attached; the callback receives this
		// activity twice, as owner and as context.
		new UseRoomListCallback(this,this).execute(request);
		listView=this.getListView();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UseRoomListItemClickListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	/**
	 * 关闭activity
	 */
	@Override
	public void startActivity(Intent intent) {
		Log.i("longMsg", "关闭当前activity...........");
		this.finish();
		super.startActivity(intent);
	}
}
