/*
 * Lists the courses a student has selected. A SelectCourseTask requests them from one of two
 * servers, chosen by ServerConfig.isIntranet, using the student id held in MainActivity.stateText.
 * onCreate labels the three header columns, starts the request and then binds SelectCourseAdapter
 * to the list. showDetail pops up the seven fields of one entry of courses.
 */
package com.garvevo.icqmu.activity;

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

import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.UrlEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：学生选课列表
 */
public class SelectCourseActivity extends ListActivity {
    
    private ImageView logo;//logo
    
    /**课程信息列表**/
    ListView listView;
    /**
     * Created with this activity during field initialisation. courses holds one List of at least
     * seven strings per course, and showDetail reads it.
     */
    SelectCourseAdapter adapter = new SelectCourseAdapter(this);//选课适配器
    List courses = new ArrayList();

    /**以下为listview与listview标题**/
    private TextView courseNameTitle;
    private TextView creditTitle;
    private TextView typeTitle;
    /**以上为listview与listview标题**/
    
    /**详细弹框内容**/
    private ListView detailList;
    
    /**
     * Labels and values pair by index, so the row at position must have at least seven String
     * elements in label order: course name, credits, teacher name, course type, course
     * affiliation, school year and term. With fewer elements, get throws
     * IndexOutOfBoundsException.
     */
    public final void showDetail(Context context, View anchor, int position) {
    	    	
    	LayoutInflater layoutInflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pop = layoutInflater.inflate(R.layout.gg_xq_main, null, false);
		
		detailList = (ListView) pop.findViewById(R.id.listGG);

		StringListBinder binder = new StringListBinder();
		String[] messages = new String[] {"课程名称：","学        分：","教师姓名：","课程性质：",
				"课程归属：","学        年：","学        期："};
		
		List row = (List)courses.get(position);
		
		List values = new ArrayList();
		values.add((String)row.get(0));
		values.add((String)row.get(1));
		values.add((String)row.get(2));
		values.add((String)row.get(3));
		values.add((String)row.get(4));
		values.add((String)row.get(5));
		values.add((String)row.get(6));
		
		binder.bind(context, messages, values, detailList);
		
		Display display = getWindowManager().getDefaultDisplay();
		
		// Width is the screen width minus 20 pixels. Height divides before it multiplies, so a
		// 975-pixel screen gives 97*8 = 776.
		int popWidth = display.getWidth() - 20;
		int popHeight = display.getHeight() / 10 * 8;
		// The true argument makes the popup focusable; it is closed by
		// SelectCoursePopupDismissListener on the OK button.
		final PopupWindow pw = new PopupWindow(pop, popWidth, popHeight, true);
		
		Button dBtnOk = (Button)(pop.findViewById(R.id.dbtnOk));
		dBtnOk.setOnClickListener(new SelectCoursePopupDismissListener(this, pw));
		pw.showAtLocation(anchor, Gravity.CENTER, 0, 0);   
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaowu_xuanke_list);
        ActivityStack.register(this);//将当前Activity添加进管理容器
        
        // 获取网络参数,显示列表 
        logo = (ImageView) findViewById(R.id.logo);//logo        
        courseNameTitle = (TextView)findViewById(R.id.title_one);//课程名称标题
        creditTitle =(TextView)findViewById(R.id.title_two);//学分标题
        typeTitle = (TextView)findViewById(R.id.title_three);//课程性质标题
        
        courseNameTitle.setText("课程名称");
        creditTitle.setText("学分");
        typeTitle.setText("课程性质");
        
        logo.setOnClickListener(new SelectCourseBackListener(this));     
        String url2 = "";
    	// The two branches differ only in host. Both pass MainActivity.stateText through
    	// UrlEncoder.encode before appending it as student_id.
    	if(ServerConfig.isIntranet()){
    		url2="http://192.168.163.85:8888/campus_senate/StudentSelectCourseServlet?method=getStudentSelectCourseList&student_id=" 
                +UrlEncoder.encode(MainActivity.stateText);
    	}else{
    		url2="http://203.0.113.149:8888/campus_senate/StudentSelectCourseServlet?method=getStudentSelectCourseList&student_id="
                +UrlEncoder.encode(MainActivity.stateText);
    	}
    	ActivityRequest import2 = new ActivityRequest(url2);
    	// The task is given this activity for both constructor arguments, and it is started before
    	// the adapter is set on the list.
    	SelectCourseTask loader1 = new SelectCourseTask(this, this);
    	loader1.execute(import2);

        /**显示选课列表**/
        listView = getListView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectCourseItemClickListener(this));//设置点击事件
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        ActivityStack.unregister(this);//将当前Activity从管理容器移除
    }
}
