/*
 * Salary lookup screen. onCreate fills a year spinner and two month spinners, wires their
 * selection listeners, the query button, list item clicks and the back button, and prepares an
 * info dialog builder. processResponse turns a JSON reply into rows, one 24-string list per
 * record, and resets the list adapter. showDetailPopup later reads one of those rows by position
 * and shows all 24 values beside their labels in a popup. The field order written in
 * processResponse and the indexes read in showDetailPopup must stay in step.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.AppConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WagesActivity extends ListActivity{

	Spinner yearSpinner;
	ArrayAdapter<String> yearAdapter;
	
    Spinner startMonthSpinner;
    Spinner endMonthSpinner;
	
    ArrayAdapter<String> startMonthAdapter;
    ArrayAdapter<String> endMonthAdapter;
    private ImageView backButton; // 返回按钮
	/**
	 * Both month fields start at "01", the first entry of the month list, matching the spinners'
	 * initial selection.
	 */
	String startMonth="01";
	String endMonth="01";
	
	String configValue;
	String filterValue;
	private List<String> monthList;
	private List<String> yearList = new ArrayList<String>();
	private TextView submitButton = null;//确定
	
	ListView listView;
	WagesListAdapter adapter=new WagesListAdapter(this);

	private ListView listGG = null;

	/**
	 * Each element is itself a List of 24 strings, in the order processResponse adds them.
	 */
	List rows = new ArrayList();

	// 解析工资查询结果并刷新列表
	void processResponse(String response) {
		try {
			rows.clear();
			if (response != null) {
				JSONObject object = new JSONObject(response);
				if (object.getString("sub_code").toString().equals("1")) {
					JSONArray dataList = object.getJSONArray("dataList");
					for (int i = 0; i < dataList.length(); i++) {
						JSONObject item = (JSONObject) dataList.get(i);
						List row = new ArrayList();
						row.add(item.getString("部门代码"));
						row.add(item.getString("部门名称"));
						row.add(item.getString("职员代码"));
						row.add(item.getString("职员姓名"));
						System.out.println(item.getString("发放月份"));
						// A value is added in this slot on either branch, keeping each row at
						// exactly 24 entries so the indexes in showDetailPopup do not shift.
						if (item.getString("发放月份") != null
								&& !item.getString("发放月份").trim().equals("")) {
							row.add(item.getString("发放月份"));
						} else {
							row.add(item.getString("职员姓名"));
						}
						row.add(item.getString("发放次数"));
						row.add(item.getString("代发银行名称"));
						row.add(item.getString("个人账号"));
						row.add(item.getString("固定绩效"));
						row.add(item.getString("自主考核绩效"));
						row.add(item.getString("应发合计"));
						row.add(item.getString("卫生费"));
						row.add(item.getString("工会会费"));
						row.add(item.getString("垃圾处置费"));
						row.add(item.getString("住房公积金"));
						row.add(item.getString("医疗保险费"));
						row.add(item.getString("个人所得税"));
						row.add(item.getString("扣款合计"));
						row.add(item.getString("实发合计"));
						row.add(item.getString("统发固定工资"));
						row.add(item.getString("薪级工资"));
						row.add(item.getString("保留津补贴"));
						row.add(item.getString("统发工资合计"));
						row.add(item.getString("应税工资合计"));
						rows.add(row);
					}
				}
			}
			if (rows.size() == 0) {
				Toast.makeText(this, "没有消费记录", Toast.LENGTH_SHORT).show();
			}
			// A fresh WagesListAdapter is created and set, which makes the list view rebuild its
			// rows.
			adapter = new WagesListAdapter(this);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a focusable popup over parentView listing the 24 labels with the matching values from
	 * rows at selectedPosition. The index must be valid and the row must hold 24 strings, or get()
	 * throws.
	 */
	public final void showDetailPopup(Context context, View parentView,
			int selectedPosition) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater
				.inflate(R.layout.gg_xq_main, null, false);
		listGG = (ListView) popupView.findViewById(R.id.listGG);
		TextView tv=(TextView) popupView.findViewById(R.id.aboutGG);
		tv.setText("工资详细信息");
		StringListBinder binder = new StringListBinder();

		String[] titles = { "部门代码：", "部门名称：", "职员代码：", "职员姓名：", "发放月份：",
				"发放次数：", "代发银行名称：", "个人账号：", "固定绩效：", "自主考核绩效：", "应发合计：",
				"卫生费：", "工会会费：", "垃圾处置费：", "住房公积金：", "医疗保险费：", "个人所得税：",
				"扣款合计：", "实发合计：", "统发固定工资：", "薪级工资：", "保留津补贴：",
				"统发工资合计：", "应税工资合计", };

		List row = (List) rows.get(selectedPosition);

		List valuesList = new ArrayList();
		// Indexes 0 to 23 copy the row in order; each value pairs with the label at the same
		// position in titles.
		valuesList.add((String) row.get(0));
		valuesList.add((String) row.get(1));
		valuesList.add((String) row.get(2));
		valuesList.add((String) row.get(3));
		valuesList.add((String) row.get(4));
		valuesList.add((String) row.get(5));
		valuesList.add((String) row.get(6));
		valuesList.add((String) row.get(7));
		valuesList.add((String) row.get(8));
		valuesList.add((String) row.get(9));
		valuesList.add((String) row.get(10));
		valuesList.add((String) row.get(11));
		valuesList.add((String) row.get(12));
		valuesList.add((String) row.get(13));
		valuesList.add((String) row.get(14));
		valuesList.add((String) row.get(15));
		valuesList.add((String) row.get(16));
		valuesList.add((String) row.get(17));
		valuesList.add((String) row.get(18));
		valuesList.add((String) row.get(19));
		valuesList.add((String) row.get(20));
		valuesList.add((String) row.get(21));
		valuesList.add((String) row.get(22));
		valuesList.add((String) row.get(23));
		
        binder.bind(context, titles, valuesList, listGG);
        
        int width = this.getWindowManager().getDefaultDisplay().getWidth() - 20;
        // Height is 80% of the display after integer division; for example, 1285 px high gives 128
        // * 8 = 1024.
        int height = this.getWindowManager().getDefaultDisplay().getHeight() / 10 * 8;
        final PopupWindow popupWindow = new PopupWindow(popupView,width, height, true);
        Button btnBack = (Button) popupView.findViewById(R.id.dbtnOk);
        btnBack.setOnClickListener(new WagesPopupDismissListener(this,popupWindow));
        
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wages_main);
		ActivityStack.register(this);
		backButton=(ImageView) findViewById(R.id.wages_goback);
		backButton.setOnClickListener(new WagesFinishListener(this));
		// The list is filled only if year - 5 is at least 2008. For current year Y it then holds
		// six entries, Y+1 down to Y-4, newest first, so the spinner initially shows next year.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		if (year - 5 >= 2008) {
			for (int offset = 1; offset > -5; offset--)
			{
				yearList.add(Integer.toString(year + offset));
			}
		}
	    List<String> months = new ArrayList<String>();
	    for(int iter = 1;iter<=12;iter++)
	    {
	  	   // Months below 10 get a leading zero, so 3 becomes "03" and 12 stays "12". Both month
	  	   // spinners share this one list.
	  	   String m = iter<10?"0"+iter:""+iter;
	  	   months.add(m);
	    }
	    this.monthList = months;
	    
		// configValue is copied from AppConfig.lastMessage once, when the screen is created.
		configValue = AppConfig.lastMessage;
			
		// 数据绑定
		yearSpinner = (Spinner) findViewById(R.id.spinner_gznf);
		startMonthSpinner = (Spinner) findViewById(R.id.spinner_ksyf);
		endMonthSpinner = (Spinner) findViewById(R.id.spinner_jsyf);
		
		yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, yearList);
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);
		
		startMonthAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, monthList);
		startMonthAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		startMonthSpinner.setAdapter(startMonthAdapter);

		endMonthAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, monthList);
		endMonthAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		endMonthSpinner.setAdapter(endMonthAdapter);
		
		yearSpinner.setOnItemSelectedListener(new WagesSpinnerOneListener(this));
		startMonthSpinner.setOnItemSelectedListener(new WagesSpinnerTwoListener(this));
		endMonthSpinner.setOnItemSelectedListener(new WagesSpinnerThreeListener(this));

		listView = this.getListView();
		// A cache colour hint of 0 makes the list's scroll cache transparent, so the background
		// stays visible while scrolling.
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WagesItemClickListener(this));
		submitButton = (TextView) findViewById(R.id.wages_btn);
		submitButton.setOnClickListener(new WagesQueryClickListener(this));
		

		// The builder is kept in dialogBuilder with its title, icon and an OK button wired to
		// WagesDialogCancelListener.
		dialogBuilder = new AlertDialog.Builder(this);
		// 设置图标
		dialogBuilder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info);
		// 设置确定按钮
		dialogBuilder.setPositiveButton("确定", new WagesDialogCancelListener(this));
		// 创建Dialog
		dialogBuilder.create();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	private AlertDialog.Builder dialogBuilder;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen directly and reports the event as handled; other keys
		// use the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
