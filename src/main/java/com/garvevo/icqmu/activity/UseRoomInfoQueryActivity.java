/*
 * Query form for classroom use. onCreate reads the "room" extra and fills six option lists:
 * campus, academic year, term, weekday, start week and end week. It binds each list to its spinner
 * through an ArrayAdapter, then attaches a selection listener to each of the seven spinners, plus
 * handlers for the query and return buttons. Every startActivity call goes through the override at
 * the bottom, which finishes this screen first, so navigating away never leaves it on the back
 * stack.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.garvevo.crypto.ActivityStack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UseRoomInfoQueryActivity extends Activity{
	Spinner campusSpinner;
	Spinner yearSpinner;
	Spinner termSpinner;
	Spinner roomSpinner;
	Spinner weekSpinner;
	Spinner startSpinner;
	Spinner endSpinner;
	Button queryButton;

	ArrayAdapter<String> campusAdapter;
	ArrayAdapter<String> yearAdapter;
	ArrayAdapter<String> termAdapter;
	ArrayAdapter<String> roomAdapter;
	ArrayAdapter<String> weekAdapter;
	ArrayAdapter<String> startAdapter;
	ArrayAdapter<String> endAdapter;
	
	String campusCode;
	String yearCode;
	String termCode;
	String roomCode;
	String weekCode;
	String weeksCode;

	private List<String> campusList = new ArrayList<String>();
	private List<String> yearList = new ArrayList<String>();
	private List<String> termList = new ArrayList<String>();
	List<String> roomList = new ArrayList<String>();
	private List<String> weekList = new ArrayList<String>();
	private List<String> startList = new ArrayList<String>();
	private List<String> endList = new ArrayList<String>();
	
	Intent intent;
	String room;
	
	/**
	 * Only the first ACTION_DOWN of the back key is consumed; it opens ClassRoomActivity, and the
	 * startActivity override finishes this screen. Auto-repeat and key-up back events, and all
	 * other keys, go to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean dispatched=false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent=new Intent(this,ClassRoomActivity.class);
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
		setContentView(R.layout.useinfo_classroom);
		ActivityStack.register(this);
		intent=getIntent();
		// getStringExtra yields null when the launching intent has no "room" extra.
		room=intent.getStringExtra("room");
		
		ImageView returnButton = (ImageView) findViewById(R.id.fh);
		queryButton = (Button) findViewById(R.id.btn);
		campusSpinner = (Spinner) findViewById(R.id.spinner_xqdm);
		yearSpinner = (Spinner) findViewById(R.id.spinner_year);
		termSpinner = (Spinner) findViewById(R.id.spinner_term);
		roomSpinner = (Spinner) findViewById(R.id.spinner_room);
		weekSpinner = (Spinner) findViewById(R.id.spinner_week);
		startSpinner = (Spinner) findViewById(R.id.spinner_start);
		endSpinner = (Spinner) findViewById(R.id.spinner_end);
		
		// The campus list has a single fixed entry, so the campus spinner offers exactly one
		// choice.
		campusList.add("缙云校区");
		
		// Academic years start from the year before the current one. For current year Y, endYear =
		// Y+11 is exclusive, so the loop yields 12 entries, "(Y-1)-Y" through "(Y+10)-(Y+11)".
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int startYear = year - 1;
		int endYear = year + 11;
		for(int y = startYear;y < endYear;y++)
		{
			yearList.add(String.valueOf(y)+"-"+String.valueOf(y+1));
		}
		termList.add("1");
		termList.add("2");
		// Start, end and weekday lists each begin with a single-space entry at position 0, so each
		// of these spinners initially shows a blank. Start and end then get "1" to "20", 21
		// entries each.
		startList.add(" ");
		endList.add(" ");
		weekList.add(" ");
		for (int i = 1; i < 21; i++) {
			startList.add(String.valueOf(i));
			endList.add(String.valueOf(i));
		}
		
		// The weekday list holds the numerals for Monday through Saturday after the blank, 7
		// entries in total; no Sunday entry is added.
		weekList.add("一");
		weekList.add("二");
		weekList.add("三");
		weekList.add("四");
		weekList.add("五");
		weekList.add("六");


		// Each adapter wraps its list directly and uses the platform's simple spinner item and
		// drop-down layouts.
		campusAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, campusList);
		campusAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		campusSpinner.setAdapter(campusAdapter);

		yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, yearList);
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);

		termAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, termList);
		termAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		termSpinner.setAdapter(termAdapter);

		weekAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, weekList);
		weekAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		weekSpinner.setAdapter(weekAdapter);
		

		startAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, startList);
		startAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		startSpinner.setAdapter(startAdapter);

		
		endAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, endList);
		endAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		endSpinner.setAdapter(endAdapter);
	
		// Each listener object is built with this activity.
		campusSpinner.setOnItemSelectedListener(new CampusSpinnerListener(this));
		
		yearSpinner.setOnItemSelectedListener(new AcademicYearSelectListener(this));
		
		termSpinner.setOnItemSelectedListener(new SemesterSelectListener(this));
		
		roomSpinner.setOnItemSelectedListener(new BuildingSelectListener(this));
		
		weekSpinner.setOnItemSelectedListener(new WeekSelectListener(this));
		
		startSpinner.setOnItemSelectedListener(new StartWeekSelectListener(this));

		endSpinner.setOnItemSelectedListener(new EndWeekSelectListener(this));
		
		queryButton.setOnClickListener(new RoomQuerySubmitListener(this));
		
		returnButton.setOnClickListener(new UseRoomInfoQueryCloseListener(this));
		

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering mirrors the ActivityStack.register call in onCreate.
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
