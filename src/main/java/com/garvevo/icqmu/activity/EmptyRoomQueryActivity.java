/*
 * Collects the parameters of a classroom query through seven spinners and hands them on through
 * listener objects. onCreate reads the room extra and fills fixed option lists: one campus, twelve
 * academic years, two terms, weeks 1 to 20, six weekdays and sections 1 to 12. Each list is bound
 * to its spinner through an ArrayAdapter. Then one selection listener per spinner and the search
 * and back click listeners are attached, each built with this activity. The back key, and any
 * other startActivity call, finishes this screen first.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EmptyRoomQueryActivity extends Activity{
	
	TextView titleView;
	Spinner campusSpinner;
	Spinner yearSpinner;
	Spinner termSpinner;
	Spinner weeksSpinner;
	Spinner weekSpinner;
	Spinner startSectionSpinner;
	Spinner endSectionSpinner;
	Button queryButton;
	
	ArrayAdapter campusAdapter;
	ArrayAdapter yearAdapter;
	ArrayAdapter termAdapter;
	ArrayAdapter weeksAdapter;
	ArrayAdapter weekdayAdapter;
	ArrayAdapter startSectionAdapter;
	ArrayAdapter endSectionAdapter;
	
	private List campusList = new ArrayList();
	private List yearList = new ArrayList();
	private List termList = new ArrayList();
	private List weeksList = new ArrayList();
	private List weekdayList = new ArrayList();
	private List startSectionList = new ArrayList();
	private List endSectionList = new ArrayList();
	
	/*后面传递的参数*/
	String room;
	/**
	 * These fields are package-private, so listener classes in the same package that receive this
	 * activity can read and write them; onCreate itself sets only room and intent.
	 */
	String campusCode;
	String year;
	String term;
	String weeks;
	String week;
	String startSection;
	String endSection;
	Intent intent;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		 
		   
		   if (event.getAction() == KeyEvent.ACTION_DOWN) {
		    switch (event.getKeyCode()) {
		    case KeyEvent.KEYCODE_BACK:
		    	// A first press of back opens ClassRoomActivity, and startActivity below finishes
		    	// this screen, so back leaves no query screen behind. Repeats fall through to the
		    	// default dispatch.
		    	if(event.getRepeatCount() == 0){
				    Intent intent =new Intent(this,ClassRoomActivity.class);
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
		setContentView(R.layout.empty_classroom);
		ActivityStack.register(this);
		
		intent=this.getIntent();
		// The room extra must be present because equals is called on it below. The value "2" swaps
		// the title; "1", sent by the list screen's back key, keeps the layout's title.
		room=intent.getStringExtra("room");
		
		ImageView button = (ImageView) findViewById(R.id.fh);
		
		titleView = (TextView) findViewById(R.id.toptitle);
		
        if(room.equals("2"))
			titleView.setText("上课教室查询");
		
	   queryButton = (Button) findViewById(R.id.btn);

       campusSpinner = (Spinner) findViewById(R.id.spinner_xqdm);

       yearSpinner = (Spinner) findViewById(R.id.spinner_year);

       termSpinner = (Spinner) findViewById(R.id.spinner_term);

       weeksSpinner = (Spinner)findViewById(R.id.spinner_weeks);

       weekSpinner = (Spinner)findViewById(R.id.spinner_week);

       startSectionSpinner = (Spinner)findViewById(R.id.spinner_start);

       endSectionSpinner = (Spinner)findViewById(R.id.spinner_end);

	   // The list has a single entry, so the campus spinner offers no real choice.
	   campusList.add("缙云校区"); 
		
	   Calendar calendar = Calendar.getInstance();
	   int year  = calendar.get(Calendar.YEAR);
	   // Runs from the previous year to ten years ahead, giving twelve entries: for a current year
	   // Y the first is "(Y-1)-Y" and the last "(Y+10)-(Y+11)". The char '-' joins as text because
	   // the left operand is already a String.
	   for(int i=year-1;i<year+11;i++)
	   {
	   	yearList.add(String.valueOf(i)+'-'+String.valueOf(i+1));
	   }

	   termList.add("1");
	   termList.add("2");
	   
	   // The exclusive bound 21 yields weeks 1 to 20.
	   for(int i=1;i<21;i++)
	   {
	   	weeksList.add(String.valueOf(i));
	   }

	   weekdayList.add("一");
	   weekdayList.add("二");
	   weekdayList.add("三");
	   weekdayList.add("四");
	   weekdayList.add("五");
	   weekdayList.add("六");

	   // Start and end sections share the range 1 to 12 but are separate lists, so the two
	   // spinners choose independently.
	   for(int i=1;i<13;i++)
	   {
	   	startSectionList.add(String.valueOf(i));
	   	endSectionList.add(String.valueOf(i));
	   }	
	   
	   
		// Each adapter pairs one list with one spinner, using platform layouts for the closed item
		// and the drop-down rows.
		campusAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,campusList);
		campusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		campusSpinner.setAdapter(campusAdapter);

		yearAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,yearList);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);

		termAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,termList);
		termAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		termSpinner.setAdapter(termAdapter);
		
		weeksAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,weeksList);
		weeksAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		weeksSpinner.setAdapter(weeksAdapter);

		weekdayAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,weekdayList);
		weekdayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		weekSpinner.setAdapter(weekdayAdapter);

		startSectionAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,startSectionList);
		startSectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		startSectionSpinner.setAdapter(startSectionAdapter);

		endSectionAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,endSectionList);
		endSectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		endSectionSpinner.setAdapter(endSectionAdapter);
	   

		// Listeners are attached after the adapters. The platform normally reports onItemSelected
		// for the initial item once a spinner is laid out, so each listener also sees the default
		// first entry without user action.
		campusSpinner.setOnItemSelectedListener(new CampusSpinnerSelectedListener(this));

		yearSpinner.setOnItemSelectedListener(new YearSpinnerSelectedListener(this));

		termSpinner.setOnItemSelectedListener(new TermSpinnerSelectedListener(this));

		weeksSpinner.setOnItemSelectedListener(new WeeksSpinnerSelectedListener(this));

		weekSpinner.setOnItemSelectedListener(new WeekdaySpinnerSelectedListener(this));

		startSectionSpinner.setOnItemSelectedListener(new StartSectionSpinnerSelectedListener(this));

		endSectionSpinner.setOnItemSelectedListener(new EndSectionSpinnerSelectedListener(this));

		queryButton.setOnClickListener(new RoomSearchClickListener(this));
		
		button.setOnClickListener(new RoomQueryBackClickListener(this));
	}
	
		@Override
		protected void onDestroy() {
		    super.onDestroy();
		    ActivityStack.unregister(this);
		}
		@Override
		public void startActivity(Intent intent) {
		    // Finishing before delegating means every navigation out of this screen closes it.
		    finish();
		    super.startActivity(intent);
		}
	
	}
