/*
 * Shows a department's phone directory as an expandable list. onCreate reads the "tagInt" extra,
 * sends it as the id parameter of a request whose host is chosen by ServerConfig.isInnerNetwork,
 * and hands the request to PhoneContentCallback. parseDeptJson turns a JSON reply into parallel
 * lists, department names as groups and their phone entries as children, then installs a
 * PhoneNumberListAdapter.
 */
package com.garvevo.icqmu.activity;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//电话一览表第四等级界面
public class PhoneNumberContentActivity extends ExpandableListActivity {

	private ImageView logoView;//返回按钮
	private TextView titleView;//电话号码标题
	private String tagInt;
	List deptNames = new ArrayList();//存放部门名称（父项）
	/**
	 * Kept index-aligned with deptNames: element i is the child list for group i, each child a
	 * three-item list of tab_id, tab_dept_name and tab_dept_phone in that order.
	 */
	List deptPhoneGroups = new ArrayList();//存放部门电话信息（子项）
		
		public final void parseDeptJson(String jsonStr) {
			try {
				// Both lists are cleared first so a second call replaces rather than appends.
				deptNames.clear();
				deptPhoneGroups.clear();
				JSONObject deptJson = new JSONObject(jsonStr);
				//code 1 代表成功
				String subCode = deptJson.getString("sub_code");
				if (subCode != null && subCode.equals("1")) {
					JSONArray dataListArray=deptJson.getJSONArray("dataList");
					for (int i = 0; i < dataListArray.length(); i++) {
						JSONObject josn = (JSONObject)dataListArray.get(i);
						deptNames.add(josn.getString("tab_dept_name"));
						JSONArray txlListArray=josn.getJSONArray("txl");
						List childList = new ArrayList();
						for (int j = 0; j < txlListArray.length(); j++) {
							List childDetailList = new ArrayList();
							JSONObject childJosn = (JSONObject)txlListArray.get(j);
							childDetailList.add(childJosn.getString("tab_id"));
							childDetailList.add(childJosn.getString("tab_dept_name"));
							childDetailList.add(childJosn.getString("tab_dept_phone"));
					        childList.add(childDetailList);
						}
						deptPhoneGroups.add(childList);
					}
				
				}
				
				// Runs for any sub_code, so a reply without "1" shows an empty list; the adapter
				// is attached only when parsing finishes without an exception.
				getExpandableListView().setAdapter(
						new PhoneNumberListAdapter(this));
				
				 getExpandableListView().setCacheColorHint(0);

			}
			catch (Exception e) {
				// A malformed reply or missing key is only logged; the lists may then hold a
				// partial parse while the earlier adapter, if any, stays.
				e.printStackTrace();
			}
		}
		
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView; Android rejects window feature requests once
			// content is set.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.phone_number_list);
			ActivityStack.register(this);
			logoView = (ImageView) this.findViewById(R.id.phone_number_list_logo);
			titleView = (TextView) this.findViewById(R.id.phone_number_list_title);
			logoView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PhoneNumberContentActivity.this.finish();
				}
			});
			
			Intent intent = this.getIntent(); 
		    Bundle B = intent.getExtras() ; 
		    tagInt = B.getString("tagInt") ;
		    titleView.setText("电话一览表");
			 
			 String url;
			 if (ServerConfig.isInnerNetwork()) {
				url = "http://192.168.163.85:8888/icqmu_senate/txl/dept.api?id=" + tagInt;
			} else {
				url = "http://203.0.113.10:8888/icqmu_senate/txl/dept.api?id=" + tagInt;
			}
			ActivityRequest request = new ActivityRequest(url);
			new PhoneContentCallback(this, this).execute(request);
			
			if (getExpandableListView() != null) {
		        ExpandableListView elv = getExpandableListView();
		        // Null removes the default expand and collapse arrow on each group.
		        elv.setGroupIndicator(null);
		        elv.setCacheColorHint(0);
		   
		    }
			ExpandableListView expandleListView = getExpandableListView();
			expandleListView.setOnChildClickListener(new CallChildClickListener(this));
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			ActivityStack.unregister(this);
		}

		
		  /**
		     * Override onKeyDown method for Android
		     */
		 @Override
		    public boolean onKeyDown(int keyCode, KeyEvent event)
		    {
			   if (keyCode == KeyEvent.KEYCODE_BACK){
				   // Back opens PhoneNumberActivity explicitly and finishes this screen, and the
				   // key is still passed to the superclass below.
				   Intent intent = new Intent(this,PhoneNumberActivity.class);
					startActivity(intent);
					this.finish();
			   }
			   return super.onKeyDown(keyCode, event);
		    }
}
