/*
 * Lists the student's check-in (report) records. onCreate runs ContentResponseHandler on a request
 * to /studentReportInfo.do with the shared session cookies, and then sets up the list, its item
 * taps and a notice dialog. loadReports rebuilds reportRows from the returned HTML and puts a new
 * adapter on the list, or shows a toast when no usable row was found. showDetail shows ten
 * labelled fields of one row in a centered popup.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

public class CheckinNotesActivity extends ListActivity {	
	
    private ImageView backButton;    
    CheckinNotesAdapter reportAdapter = new CheckinNotesAdapter(this);
    ListView listView;
    private AlertDialog.Builder alertBuilder;  
    /**
     * Rows as lists of cell strings, filled by loadReports and read by position in showDetail.
     */
    List reportRows = new ArrayList();
  
    // 解析报到记录页面并刷新列表
    static void loadReports(CheckinNotesActivity activity, String html) {
		try {
			activity.reportRows.clear();
			if (html != null) {
				ContentConfig tableConfig = new ContentConfig();
				tableConfig.setEnabled(false);
				// Picks the table block by index "1" from the page. The rows of this block become
				// the records.
				tableConfig.setIndexes("1");
				tableConfig.setTagName("table");
				ContentBlockFilter tableFilter = new ContentBlockFilter();
				tableFilter.reset(tableConfig);
				tableFilter.extract(html);
				TagConfig trConfig = new TagConfig();
				trConfig.setEnabled(false);
				trConfig.setTagName("tr");
				List attrTags = new ArrayList();
				attrTags.add("inner");
				trConfig.setAttributes(attrTags);
				TagCollector trCollector = new TagCollector();
				trCollector.reset(trConfig);
				trCollector.collectTags(tableFilter.getResult());
				// Starts at 1, so the first collected row is skipped. Each later row becomes one
				// record.
				for (int index = 1; index < trCollector.getAttrTags().size(); index++) {
					List trRow = (List) trCollector.getAttrTags().get(index);
					TagConfig tdConfig = new TagConfig();
					tdConfig.setEnabled(false);
					tdConfig.setTagName("td");
					// The same attribute list is cleared and refilled for each row, so every td
					// collector asks only for "inner".
					attrTags.clear();
					attrTags.add("inner");
					tdConfig.setAttributes(attrTags);
					TagCollector tdCollector = new TagCollector();
					tdCollector.reset(tdConfig);
					tdCollector.collectTags((String) trRow.get(0));
					List currentRow = new ArrayList();
					for (int i = 0; i < tdCollector.getAttrTags().size(); i++) {
						// Every string collected for a td is appended, so the cells keep their
						// document order across the row.
						for (String content : (List<String>) tdCollector.getAttrTags().get(i)) {
							currentRow.add(content);
						}
					}
					activity.reportRows.add(currentRow);
				}
				ContentConfig spanTableConfig = new ContentConfig();
				spanTableConfig.setEnabled(false);
				spanTableConfig.setIndexes("4");
				spanTableConfig.setTagName("table");
				ContentBlockFilter spanTableFilter = new ContentBlockFilter();
				spanTableFilter.reset(spanTableConfig);
				spanTableFilter.extract(html);
				TagConfig spanConfig = new TagConfig();
				spanConfig.setEnabled(false);
				spanConfig.setTagName("span");
				List spanAttrTags = new ArrayList();
				spanAttrTags.add("inner");
				spanConfig.setAttributes(spanAttrTags);
				TagCollector spanCollector = new TagCollector();
				spanCollector.reset(spanConfig);
				spanCollector.collectTags(spanTableFilter.getResult());
			}
			// A list holding only an empty first row counts as no records, just like an empty
			// list.
			if (activity.reportRows.size() != 0 && ((List) activity.reportRows.get(0)).size() != 0) {
				// A fresh adapter is set so the list redraws from the rebuilt reportRows.
				activity.reportAdapter = new CheckinNotesAdapter(activity);
				activity.listView.setAdapter(activity.reportAdapter);
			} else {
				Toast.makeText(activity, "没有报道记录！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private ListView detailListView;
    /**
     * Like the history popup, but it reads exactly cells 0 to 9 of the tapped row. Each row must
     * therefore hold at least ten cells, and the ten labels line up with those cells in order.
     */
    public final void showDetail(Context context, View rootView, int location){
        LayoutInflater li = (LayoutInflater) context.getSystemService("layout_inflater");
        
        View menuView =li.inflate(R.layout.gg_xq_main, null, false);
        
        detailListView = (ListView)menuView.findViewById(R.id.listGG);
        TextView aboutTitle = (TextView)menuView.findViewById(R.id.aboutGG);
        aboutTitle.setText("报到详细信息");
        StringListBinder view = new StringListBinder();
		String[] key = {"学号：","姓名：","报到起始时间：","报到结束时间：","报到校区：",
				"院系名称：","班级名称：","寝室名称：","床位编号：","床位价格："};

        List item = (List)reportRows.get(location);
        
        List value = new ArrayList();
        value.add((String)item.get(0));
        value.add((String)item.get(1));
        value.add((String)item.get(2));
        value.add((String)item.get(3));
        value.add((String)item.get(4));
        value.add((String)item.get(5));
        value.add((String)item.get(6));
        value.add((String)item.get(7));
        value.add((String)item.get(8));
        value.add((String)item.get(9));
        view.bind(context, key, value, detailListView);
		
        WindowManager winMgr = (WindowManager)getWindowManager();
		Display dis =winMgr.getDefaultDisplay();
        int popupWidth = dis.getWidth() - 20;
        // Integer math as in the history popup: a 1280 display height gives 1024, and a 720 width
        // gives 700.
        int popupHeight = dis.getHeight() / 10 * 8;
        
        final PopupWindow pop = new PopupWindow(menuView, popupWidth, popupHeight, true); 
        Button okBtn = (Button)menuView.findViewById(R.id.dbtnOk);
        // The OK button's listener gets the popup so that it can dismiss it.
        okBtn.setOnClickListener(new DismissPopupClickListener(this, pop));

        pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        
    }
    
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkin_notes_main);
		ActivityStack.register(this);	
		this.backButton = (ImageView) this.findViewById(R.id.checkin_goback);
		this.backButton.setOnClickListener(new FinishOnClickListener(this));
		ActivityRequest request = null;
		if(ServerConfig.isTestServer()){
			request = new ActivityRequest(
			"https://203.0.113.39:80" + "/studentReportInfo.do");
		} else {
			request = new ActivityRequest(
			"https://card.campus.example:80" + "/studentReportInfo.do");
		}		
		request.setCookieStore(SessionCookies.getCookieStore());
		
		// The handler gets the activity both as its context and as its owner. Its result is
		// expected to reach loadReports, which needs listView to be set.
		new ContentResponseHandler(this, this).execute(
				request);	
		
		
		this.listView = this.getListView();
		this.listView.setCacheColorHint(0);
	    // The list first gets an adapter built when the activity was created, before any rows
	    // exist. loadReports replaces it later.
	    this.listView.setAdapter(this.reportAdapter);
	    this.listView.setOnItemClickListener(new CourseItemClickListener(this));
	    this.alertBuilder = new AlertDialog.Builder(this);
		// The dialog builder is only configured here, with a title, an info icon and an OK button.
		this.alertBuilder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info);
		
		// 为创建器配置“OK”按钮的事件代理
		this.alertBuilder.setPositiveButton("确定",new CancelDialogClickListener(this));
		this.alertBuilder.create();
		
	}
	
	
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly and returns true, so the event goes no further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);}
	
}
