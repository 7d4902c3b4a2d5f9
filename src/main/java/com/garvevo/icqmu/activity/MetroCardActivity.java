/*
 * Lists card transaction records parsed from an HTML page and shows each one in a popup when
 * tapped. loadRecords narrows the page to a configured table, splits it into tr rows and then td
 * cells, and stores each row as a list of cleaned strings in records before installing a fresh
 * adapter. The date fields open date pickers through onCreateDialog ids 0 and 1, and the query
 * button is handled by its own listener. If parsing throws for any reason, the screen treats the
 * session as expired: it sends the user to ChongYiDengLuActivity, finishes, and resets
 * MainActivity.loginState.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.TagCollector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class MetroCardActivity extends ListActivity implements OnScrollListener{
	private ListView mainList, popupList;
	private ImageView headerImage;
	/**
	 * Threshold for onScroll: once records holds 100 or more rows, the footer removal there is
	 * applied.
	 */
	private int pageSize = 100;
	private int lastVisibleItem;
	private int visibleItemCount;
	private int scrollState;
	/**
	 * Replaced by a new adapter in loadRecords each time records changes.
	 */
	private MetroCardListAdapter adapter = new MetroCardListAdapter(this);
	private Builder builder;
	EditText startDateField;
	private Calendar startCalendar;
	/**
	 * Holds one List of String cells per table row, in the order loadRecords built them;
	 * showRecordDetail indexes it by list position.
	 */
	List records = new ArrayList();//用来存放数据
	private TextView unusedLabelView = null, queryButton = null;//起始日期标示，查询按钮
	EditText endDateField = null;
	private Calendar endCalendar = null;
	String startDate = "", endDate = "";
	private String[] sampleValues = new String[] {"2012.8.5", "18.5","178.15"};
	
	/**
	 * position must index an existing row in records, and that row must hold at least ten cells.
	 * Cells 0 to 9 are paired by position with the ten labels in keys. The popup is focusable
	 * (last constructor argument true) and is closed by the OK button's listener.
	 */
	public final void showRecordDetail(Context parent, View button, int position){
		LayoutInflater inflater = (LayoutInflater)parent.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popup = inflater.inflate(R.layout.gg_xq_main, null, false);
		
		popupList = (ListView)popup.findViewById(R.id.listGG);	
		StringListBinder stringListBinder = new StringListBinder();
		String[] keys = new String[] {"发生时间：", "学号/工号：", "姓名：", "部门/班级：", "交易事项：", "商户名称：", "使用次数：", "收入：", "支出：", "卡系统余额："};
	
		List fields = (List)records.get(position);
		List<String> values = new ArrayList<String>();
		values.add((String)fields.get(0));
		values.add((String)fields.get(1));
		values.add((String)fields.get(2));
		values.add((String)fields.get(3));
		values.add((String)fields.get(4));
		values.add((String)fields.get(5));
		values.add((String)fields.get(6));
		values.add((String)fields.get(7));
		values.add((String)fields.get(8));
		values.add((String)fields.get(9));
		stringListBinder.bind(parent, keys, values, popupList);
		
		// set width and height for PopupWindow
		Display display = this.getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth() - 20;
		// Integer division comes first: a 1285 px tall display gives (1285/10)*8 = 128*8 = 1024
		// px, and a 720 px wide display gives 700 px width.
		int displayHeight = (int)(display.getHeight()/10)*8;
				
		PopupWindow popupWindow = new PopupWindow(popup, displayWidth, displayHeight, true);
		Button btnOK = (Button)popup.findViewById(R.id.dbtnOk);
		btnOK.setOnClickListener(new MetroCardPopupDismissListener(this, popupWindow));
		
		popupWindow.showAtLocation(button, Gravity.CENTER, 0, 0);
	}// end showRecordDetail
	
	/**
	 * Any exception in this method, whether from a null or unexpected page or a short row, is
	 * handled as an expired session.
	 */
	public final void loadRecords(String content){
		try {
			ContentConfig contentConfig = new ContentConfig();
			contentConfig.setEnabled(false);
			// Selects a table block by the index string "2" with the filter disabled flag set to
			// false as configured; the exact selection rule belongs to ContentBlockFilter.
			contentConfig.setIndexes("2");
			contentConfig.setTagName("table");
			
			ContentBlockFilter contentBlockFileter = new ContentBlockFilter();
			contentBlockFileter.reset(contentConfig);
			contentBlockFileter.extract(content);
			
			TagConfig tagConfig = new TagConfig();
			tagConfig.setEnabled(false);
			tagConfig.setTagName("tr");
			List<String> attributes = new ArrayList<String>();
			attributes.add("inner");
			tagConfig.setAttributes(attributes);
			
			TagCollector tagCollector = new TagCollector();
			tagCollector.reset(tagConfig);
			tagCollector.collectTags(contentBlockFileter.getResult());
			
			List orders = new ArrayList();
			//walk the "tr" rows backwards, skipping the first and the last one
			for (int i = tagCollector.getAttrTags().size() - 2; i > 0; i--) { 
				List trFields = (List)tagCollector.getAttrTags().get(i);			
				
				TagConfig tdConfig = new TagConfig();
				tdConfig.setEnabled(false);
				tdConfig.setTagName("td");
				// This list object was also given to the row config; clearing and re-adding
				// "inner" leaves it holding the single "inner" entry.
				attributes.clear();
				attributes.add("inner");//只抽取标签间的内容
				tdConfig.setAttributes(attributes);
				
				TagCollector tdCollector = new TagCollector();
				tdCollector.reset(tdConfig);
				// Cell 0 of a collected row is its inner HTML, which is parsed again for td cells.
				tdCollector.collectTags((String)trFields.get(0));
				List rec = new ArrayList();
				for (int j = 0; j < tdCollector.getAttrTags().size(); j++) {
					List tds = (List)tdCollector.getAttrTags().get(j);
					for(Iterator iterator = tds.iterator(); iterator.hasNext();){
						String attr = (String) iterator.next();
						// Removes both the terminated "&nbsp;" entity and the bare "&nbsp" form so
						// cells hold no leftover entity text.
						attr = attr.replaceAll("&nbsp;", "").replaceAll("&nbsp", "");
						rec.add(attr);
					}
				}//end for(from td collect)
				orders.add(rec);
			}
					
			// records is replaced as a whole rather than appended to, and a new adapter is set so
			// the list redraws from the new data.
			this.records = orders;
			if (records.size() == 0) {
				Toast.makeText(this, "没有消费记录", Toast.LENGTH_SHORT).show();
			}
			adapter = new MetroCardListAdapter(this);
			mainList.setAdapter(adapter);
		} catch (Exception e) {
			Toast.makeText(this, "session 过期，请重新登录", Toast.LENGTH_SHORT).show();
			// The extras are passed as the strings "0" and "1", not as numbers.
			Intent intent = new Intent(this, ChongYiDengLuActivity.class);
			intent.putExtra("login_flag", "0");
			intent.putExtra("select_item", "1");
			this.startActivity(intent);
			this.finish();

			// Resets the shared login flag after this screen has finished.
			MainActivity.loginState = 0;
		}
	}//end loadRecords
	
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_card);
		
		ActivityStack.register(this);
		
		headerImage = (ImageView)this.findViewById(R.id.img_ykt_ui_01);
		headerImage.setOnClickListener(new MetroCardCloseListener(this));
		
		startDateField = (EditText)findViewById(R.id.date1);
		endDateField = (EditText)findViewById(R.id.date2);
		queryButton = (TextView)findViewById(R.id.btn3);
		
		
		// Touching a date field triggers the listeners; the dialogs themselves come from
		// onCreateDialog with ids 0 and 1.
		startDateField.setOnTouchListener(new MetroCardFirstDialogListener(this));
		endDateField.setOnTouchListener(new MetroCardSecondDialogListener(this));
		queryButton.setOnClickListener(new MetroCardQueryClickListener(this));
		
		//initialize alert dialog
		builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info);
		// Confirming the info dialog is handled by MetroCardDialogCancelListener, built with this
		// activity.
		builder.setPositiveButton("确定", new MetroCardDialogCancelListener(this));
		builder.create();
		
		mainList = this.getListView();
		// A color hint of 0 is transparent, so the list background shows through while scrolling.
		mainList.setCacheColorHint(0);
		mainList.setAdapter(adapter);
		mainList.setOnItemClickListener(new MetroCardItemClickListener(this));
	}//end onCreate
	
	/**
	 * Id 0 builds the start-date picker and id 1 the end-date picker. Each is seeded with today's
	 * date and reports to its own listener; any other id returns null. As a managed dialog, each
	 * id is normally built once and then reused.
	 */
	protected Dialog onCreateDialog(int id){
		Dialog dlg = null;
		switch(id){
			case 0:
				 startCalendar = Calendar.getInstance(); // 创建日期对象并赋值为当天日期
				 dlg = new DatePickerDialog(this, new MetroCardDateListener(this), startCalendar.get(Calendar.YEAR), 
						startCalendar.get(Calendar.MONTH), 
						startCalendar.get(Calendar.DAY_OF_MONTH)); // 构造日期对话框并返回
				break;
			case 1:
				 endCalendar = Calendar.getInstance(); // 创建日期对象并赋值为当天日期
				 dlg = new DatePickerDialog(this, new MetroCardSecondDateListener(this), endCalendar.get(Calendar.YEAR), 
						endCalendar.get(Calendar.MONTH), 
						endCalendar.get(Calendar.DAY_OF_MONTH)); // 构造日期对话框并返回
				 break;
			default:
				break;
		}
		
		return dlg;
	}//end onCreateDialog
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// unregister this activity
		ActivityStack.unregister(this);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		this.visibleItemCount = visibleItemCount;
		// For firstVisibleItem 10 with 8 rows visible, lastVisibleItem is 17.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	
		// With 100 or more records, the view passed in is removed as a footer on every scroll
		// callback.
		if(records.size() >= pageSize){			
			mainList.removeFooterView(view);
		}
		
	}//end onScroll()

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only stored; nothing else in this class reads it.
		this.scrollState = scrollState;
	}
}//end MetroCardActivity
