/*
 * Lets a student pick academic year, term and course type from three spinners, and shows score
 * rows in a list under a three-column header. The year choices are the ten academic years ending
 * at the current year, rebuilt into a static array on each onCreate. The selected fields start
 * from each spinner's initial item, and the query button, spinners and list rows get listeners
 * that hold this activity. showDetail shows the ten fields of one results row in a centred popup.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.asynctask.StringListBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能：成绩查询
 * 描述：成绩查询
 */
public class ScoreQueryActivity extends ListActivity {
    
    private ImageView logo;//logo
    
    /**以下为listview与listview标题**/
    ListView listView;  //listview
    /**
     * Created with this activity during field initialisation, before onCreate runs. results holds
     * one List of at least ten strings per score row.
     */
    ScoreQueryAdapter resultAdapter = new ScoreQueryAdapter(this);//成绩适配器
    List results = new ArrayList();   //成绩集合
    /**
     * Text of the year, term and course type chosen for the query.
     */
    String selectedYear = "";
    String selectedTerm = "";
    String selectedType = "";
    
    Button queryButton;
    private TextView courseNameTitle;
    private TextView scoreTitle;
    private TextView creditTitle;
    /**以上为listview与listview标题**/
    
    /**查询条件**/
    private Spinner yearSpinner;
    private Spinner termSpinner;
    private Spinner typeSpinner;

    private ArrayAdapter yearAdapter;
    private ArrayAdapter termAdapter;
    private ArrayAdapter typeAdapter;

    /**
     * Static and rewritten on each onCreate; the year adapter is built over this same array.
     */
    static String[] years = new String[10];
    
    static final String[] terms = new String[] {"1", "2", "3"};
    
    static final String[] courseTypes = new String[] {"必修课", "限选课", "公共选修课"};

    /**以上为查询条件**/
    
    /**详细弹框内容**/
    private ListView detailList;
    
    /**
     * Labels and values are paired by index, so the row at position must have at least ten String
     * elements in label order: course name, course type, credits, grade point, score, minor flag,
     * make-up score, retake score, offering college and retake flag. With fewer elements, get
     * throws IndexOutOfBoundsException.
     */
    public final void showDetail(Context context, View anchor, int position) {
    	    	
    	LayoutInflater layoutInflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pop = layoutInflater.inflate(R.layout.gg_xq_main, null, false);
		
		detailList = (ListView) pop.findViewById(R.id.listGG);

		StringListBinder binder = new StringListBinder();
		String[] messages = new String[] {"课程名称：","课程性质：","学       分：","绩       点：",
		"成       绩：","辅修标记：","补考成绩：","重修成绩：","开课学院：","重修标记："};
		
		List row = (List) results.get(position);
		
		List values = new ArrayList();
		values.add((String)row.get(0));
		values.add((String)row.get(1));
		values.add((String)row.get(2));
		values.add((String)row.get(3));
		values.add((String)row.get(4));
		values.add((String)row.get(5));
		values.add((String)row.get(6));
		values.add((String)row.get(7));
		values.add((String)row.get(8));
		values.add((String)row.get(9));
		
		binder.bind(context, messages, values, detailList);
		
		Display display = getWindowManager().getDefaultDisplay();
		
		// Width is the screen width minus 20 pixels. For height, the division runs before the
		// multiplication, so a 1280-pixel screen gives 128*8 = 1024, and an 855-pixel screen gives
		// 85*8 = 680 rather than 684.
		int popWidth = display.getWidth() - 20;
		int popHeight = display.getHeight() / 10 * 8;
		// The final true makes the popup focusable, so it takes input until the OK button's
		// PopupDismissListener4, which holds this popup, is used.
		final PopupWindow pw = new PopupWindow(pop, popWidth, popHeight, true);
		
		Button dBtnOk = (Button)(pop.findViewById(R.id.dbtnOk));
		dBtnOk.setOnClickListener(new PopupDismissListener4(this, pw));
		pw.showAtLocation(anchor, Gravity.CENTER, 0, 0);   
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaowu_chenji_list);
        ActivityStack.register(this);//将当前Activity添加进管理容器
        
        // 获取年份
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // For current year Y, entry i is "(Y-i)-(Y-i+1)". Index 0 is the academic year starting
        // this year, and index 9 is the one starting nine years earlier.
        for (int i = 0; i < 10; i++) {
            years[i] = String.valueOf(year-i) + "-" + String.valueOf(year-i+1) ;
        }
        
        /**获取查询条件**/
        logo = (ImageView) findViewById(R.id.logo);//logo
        courseNameTitle = (TextView)findViewById(R.id.title_one);
        scoreTitle =(TextView)findViewById(R.id.title_two);
        creditTitle = (TextView)findViewById(R.id.title_three); 
        
        courseNameTitle.setText("课程名称");
        scoreTitle.setText("成绩");
        creditTitle.setText("课程学分");
        
        logo.setOnClickListener(new ScoreQueryBackListener(this));   
        
        
        yearSpinner = (Spinner) findViewById(R.id.Spinner_one);
        yearAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setOnItemSelectedListener(new YearSelectListener(this));
        yearSpinner.setVisibility(View.VISIBLE);
        
        termSpinner = (Spinner) findViewById(R.id.Spinner_two);
        termAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, terms);
        termAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        termSpinner.setAdapter(termAdapter);
        termSpinner.setOnItemSelectedListener(new IssueSelectListener(this));
        termSpinner.setVisibility(View.VISIBLE);
        typeSpinner = (Spinner) findViewById(R.id.Spinner_three);
        typeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, courseTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new CourseKindSelectListener(this));
        typeSpinner.setVisibility(View.VISIBLE);
        
        // The fields are seeded from each spinner's initial selection, so a query has values even
        // if the user never touches a spinner.
        selectedYear = yearSpinner.getSelectedItem().toString();
    	selectedTerm = termSpinner.getSelectedItem().toString();
    	selectedType = typeSpinner.getSelectedItem().toString();
        
        
        queryButton = (Button)findViewById(R.id.chaxun);
        queryButton.setOnClickListener(new ScoreQuerySearchListener(this));	
      
        /**显示成绩列表**/
        listView = getListView();
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new ScoreQueryItemClickListener(this));//设置点击事件
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        ActivityStack.unregister(this);//将当前Activity从管理容器移除
    }
}
