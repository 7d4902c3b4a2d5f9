/*
 * Shows a layout with one spinner, filled from a fixed three-item list through the platform's
 * simple spinner row layout, and passes selection events to TestSpinnerSelectListener.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class TestActivity123 extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain myspinner123, otherwise the cast and setAdapter below fail.
		setContentView(R.layout.testimage123);
		//初始化数据 
		List<String> data_list = new ArrayList<String>(); 
		data_list.add("ddddd"); 
		data_list.add("eeeee"); 
		data_list.add("fffff");
		//适配器 
		ArrayAdapter<String> arr_adapter= new ArrayAdapter<String>(TestActivity123.this, android.R.layout.simple_spinner_item, data_list); 
		//加载适配器 
		Spinner mySpinner = (Spinner)findViewById(R.id.myspinner123);
		mySpinner.setAdapter(arr_adapter);
		mySpinner.setOnItemSelectedListener(new TestSpinnerSelectListener(this));
	}
}
