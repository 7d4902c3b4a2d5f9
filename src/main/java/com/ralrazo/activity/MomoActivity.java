/*
 * Lists the stored events for one day, taken from the "curDate" and "curday" extras of the
 * starting intent. buildUI looks up the views, sets the title date and wires the day arrows, then
 * calls loadEvents. loadEvents queries the content provider for that date and shows each row's
 * time and content, or one placeholder row when none match.
 */
package com.ralrazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garvevo.icqmu.activity.R;
import com.ralrazo.sqlite.EventContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* 查看当天日程表 */
public class MomoActivity extends Activity{

	/**
	 * Static, so it is one value for every instance; it is read from the "curDate" extra in
	 * "yyyy/M/d" form and matched against the date column.
	 */
	private static String currentDate;
	
	private TextView dayLabel;
	
	private LinearLayout container;
	
	private ImageButton prevButton;
	
	private ImageButton nextButton;
	
	private ListView list;
	
	Calendar calendar = Calendar.getInstance();

	private int[] menuIcons = { android.R.drawable.ic_menu_camera,
			android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_delete,
			android.R.drawable.ic_menu_close_clear_cancel };

	private String[] menuLabels = { "\u67e5\u770b\u5168\u90e8", "\u6dfb\u52a0",
			"\u5168\u90e8\u5220\u9664", "\u8fd4\u56de" };

	private String[] courses = { "8:00-9:45|\u5927\u5b66\u82f1\u8bed(\u6559\u4e003210)",
			"10:00-11:45|\u9ad8\u7b49\u6570\u5b66(\u6559\u4e8c510)",
			"14:00-15:45|C\u8bed\u8a00(\u7535\u6559306)",
			"16:00-17:45|\u653f\u6cbb\u7ecf\u6d4e\u5b66(\u6559\u516d107)" };

	
	public static final String[] columns = {
		"_id",
		"content",
		"created",
		"date", "time",
		"isOrUse", "isOrReveal" };
	
	/**
	 * Query order is newest "created" first, and the list rows keep that order.
	 */
	private void loadEvents(){
		getIntent().setData(EventContract.CONTENT_URI);//设置为内容提供者的URL
		Cursor cursor = managedQuery(getIntent().getData(), columns, "date=?", new String[] { currentDate },
		"created DESC");//查询内容提供者操作类
		int itemCount = cursor.getCount();
		
		if(cursor!=null&&itemCount!=0){
		//生成动态数组，并且转载数据
		List<Map<String,String>> listItem = new ArrayList<Map<String,String>>();
		List<String>listItemId = new ArrayList<String>();
		while (cursor.moveToNext()) {
			final Map<String, String> map = new HashMap<String, String>();
			// Column 4 is "time" and column 1 is "content" in the projection, so a row reads as
			// the time, two spaces, then the text.
			map.put("CONTENT", cursor.getString(4)+"  "+cursor.getString(1));
			listItem.add(map);
		}
		//填入数据 
		SimpleAdapter adapter = new SimpleAdapter(this, listItem, R.layout.event_row, new String[] {"CONTENT"}, new int[] {R.id.event_list});
		list.setAdapter(adapter);
		list.setDivider(new ColorDrawable(0x00000000));	
		
		}else{
			List<Map<String, String>> listItem=new ArrayList<Map<String, String>>(); 
			Map<String, String> map=new HashMap<String, String>();
			// The placeholder uses key "COURSE" but is bound to the same event_list view, so it
			// shows in the same place as real rows.
			map.put("COURSE","暂无日程信息");
			listItem.add(map);
			SimpleAdapter adapter = new SimpleAdapter(this, listItem, R.layout.event_row, new String[] {"COURSE"}, new int[] {R.id.event_list});
			list.setAdapter(adapter);
			list.setDivider(new ColorDrawable(0x00000000));
		}
		
	}
	int unusedIndex=0;

	
	Intent intent = new Intent();
	

	private void buildUI() {
		
		
		Intent intent = getIntent();
		// The URI is set here only if the intent carries none; loadEvents sets it again anyway.
		if (intent.getData() == null) {
			intent.setData(EventContract.CONTENT_URI);

		}
		
		list = (ListView) findViewById(R.id.itemlist);//得到相应的listView控件
		currentDate=intent.getStringExtra("curDate");
		// getExtras() is used directly, so the intent must carry extras and the "curday" entry
		// must be a Calendar.
		calendar=(Calendar) intent.getExtras().getSerializable("curday");
		dayLabel = (TextView) findViewById(R.id.day);
		
		prevButton = (ImageButton)findViewById(R.id.prevday);
		nextButton = (ImageButton)findViewById(R.id.nextday);
		prevButton.setOnClickListener(new PreviousDayClickListener(this));
		nextButton.setOnClickListener(new NextDayClickListener(this));
		
		// For example, "2010/7/4" is shown as "2010-7-4".
		dayLabel.setText(currentDate.replaceAll("/", "-"));
		dayLabel.getPaint().setFakeBoldText(true);//字体加深
		
		
		container = new LinearLayout(this);
		container.setOrientation(LinearLayout.HORIZONTAL);
		
		
		
		loadEvents();
		
		addContentView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.calendar);
		//关闭
		ImageView btnBack=(ImageView)findViewById(R.id.btnback);
		btnBack.setOnClickListener(new MomoCloseClickListener(this));
		
		this.buildUI();
		
	}


}
