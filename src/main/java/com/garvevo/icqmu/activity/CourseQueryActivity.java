/*
 * Fetches a course list for the student id held in MainActivity.stateText from a servlet and
 * parses the JSON reply into rows. It shows them in a list, and a tap opens a popup with one
 * course's details. onCreate picks the server host by ServerConfig.isIntranet(), starts a
 * CourseQueryLoadTask with the request and sets up the list. parseCourseList fills the shared
 * courses list, which showCoursePopup later reads by position.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.UrlEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseQueryActivity extends ListActivity{
	private ImageView logoView;
	private CourseQueryAdapter adapter = new CourseQueryAdapter(this);
	private android.app.AlertDialog.Builder dialogBuilder;
	private ListView listView;
	
	/**
	 * Each entry is a List of three Strings: course name, place and time, in that order.
	 * showCoursePopup relies on this order.
	 */
	List courses = new ArrayList();
	
	public final void showCoursePopup(Context con, View parent, int position) {
		
		LayoutInflater layoutInflater = (LayoutInflater) con.getSystemService("layout_inflater");
		View view = layoutInflater.inflate(R.layout.jiaowu_kebiao_list_msg, null, false);  
		  
		Display display = getWindowManager().getDefaultDisplay();
		int i = display.getWidth() - 20;
		int j = display.getHeight();
		
		// -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the popup height fits its
		// content. The width is the screen width less 20 pixels, e.g. 1060 on a 1080-wide display,
		// and the final true makes the popup focusable.
		int k = -2;
		
		final PopupWindow popupWindow = new PopupWindow(view, i, k, true);

		// position must be a valid index into courses, or get throws IndexOutOfBoundsException.
		List courseRow = (List)courses.get(position);
		
		TextView t1 = (TextView)view.findViewById(R.id.t1);
		TextView t2 = (TextView)view.findViewById(R.id.t2);
		TextView t3 = (TextView)view.findViewById(R.id.t3);
		
		t1.setText("课程名称："+(String)courseRow.get(0));
		t2.setText("上课地点："+(String)courseRow.get(1));
		t3.setText("上课时间："+(String)courseRow.get(2));
	    
        Button ok = (Button)view.findViewById(R.id.dbtnOk);
        ok.setOnClickListener(new CourseQueryPopupDismissListener(this, popupWindow));
  		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}
	
	public final void parseCourseList(String msg){
		try { 
			
			// Expects a JSON array of objects with course, place and skdate keys. For example,
			// [{"course":"A","place":"B","skdate":"C"}] adds the row [A, B, C].
			JSONArray array = new JSONArray(msg);
			for (int i = 0; i < array.length(); i++) {
				List courseRow = new ArrayList();
                
				JSONObject subObj = (JSONObject)array.get(i);
                
				if(subObj.getString("course")!=null){
                	courseRow.add(subObj.getString("course").toString());
                }else{
                	courseRow.add("");
                }
                
                if(subObj.getString("place")!=null){
                	courseRow.add(subObj.getString("place").toString());
                }else{
                	courseRow.add("");
                }
                if(subObj.getString("skdate")!=null){
                	courseRow.add(subObj.getString("skdate").toString());
                }else{
                	courseRow.add("");
                }
				// Rows are appended without clearing courses first, so each call adds to what
				// earlier calls stored.
				courses.add(courseRow);
			}
			
			// An empty array parses without error, leaves courses empty and shows the no-records
			// toast.
			if(courses.size()==0){
                Toast.makeText(CourseQueryActivity.this, "没有记录", Toast.LENGTH_SHORT).show();
             }
			
		} catch (Exception e) {
			// Invalid JSON or a missing key lands here, since getString throws JSONException for
			// an absent key. Rows added before the failure stay in courses.
			Toast.makeText(CourseQueryActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
			
		}
		// This runs on success and on failure alike and replaces the list's adapter with a new
		// one.
		adapter = new CourseQueryAdapter(CourseQueryActivity.this);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiaowu_kebiao_list);  
		ActivityStack.register(this);
		
		logoView = (ImageView)this.findViewById(R.id.logo);
		logoView.setOnClickListener(new CourseQueryFinishListener(this));

		String url = "";
		if(ServerConfig.isIntranet()){
			// The student id is URL-encoded before it is appended as the query parameter; only the
			// host differs between the two branches.
			url = "http://192.168.163.85:8888/icqmu_senate/CourseServlet?method=getCourseList&student_id="+UrlEncoder.encode(MainActivity.stateText);
		}else{
			url="http://203.0.113.10:8888/icqmu_senate/CourseServlet?method=getCourseList&student_id="+UrlEncoder.encode(MainActivity.stateText);
		}
		ActivityRequest request = new ActivityRequest(url);
		new CourseQueryLoadTask(this,this).execute(new ActivityRequest[] {request});
		
		dialogBuilder = new AlertDialog.Builder(CourseQueryActivity.this);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.setPositiveButton("确定", new CourseQueryDialogCancelListener(this));

		dialogBuilder.create();
		
		listView = getListView();
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new CourseQueryItemClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
}
