/*
 * Shows check-in records as a list. onCreate wires the back button and item taps, then runs
 * CardRoomHistoryTask on a request to /queryCheckinInfo.do that carries the shared session
 * cookies, with the test or production host picked by ServerConfig. parseHistory turns the
 * returned HTML into one list of cell strings per table row. showDetail shows one row of
 * historyRows as labelled fields in a centered popup.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import java.util.Iterator;
import java.util.List;

/**
 * 入住记录查询界面
 */
public class CardRoomHistoryActivity extends ListActivity {	
	

	
	/**
	 * One entry per record, each a list of cell strings, indexed by list position in showDetail,
	 * so it must be filled before a row can be tapped.
	 */
	List historyRows = new ArrayList();
	CardRoomHistoryAdapter historyAdapter = new CardRoomHistoryAdapter(this);
	
	
	
    ListView historyListView;
    private ImageView backButton;
	
    /**
     * Parses in two passes, first table rows and then the td cells of each row, and returns one
     * list of cell strings per row. Exceptions are printed and the rows added so far are returned,
     * so a malformed page gives an empty or partial list instead of an error.
     */
    static List parseHistory(String html){
		List historyResult = new ArrayList();
		try {
			// Narrows the page to the table block selected by tag name "table" and index "2", so
			// rows are only collected inside that block.
			ContentConfig contentConfig = new ContentConfig();
			contentConfig.setTagName("table");
			contentConfig.setIndexes("2");
			contentConfig.setEnabled(false);
			ContentBlockFilter contentFilter = new ContentBlockFilter();
			contentFilter.reset(contentConfig);
			contentFilter.extract(html);
			html = contentFilter.getResult();	
			
			List attrTags = new ArrayList();
			
			TagConfig trTagconfig = new TagConfig();
			trTagconfig.setEnabled(false);
			trTagconfig.setTagName("tr");
			// "inner" asks the collector for each tag's inner content, read below as element 0 of
			// each collected entry.
			attrTags.add("inner");
			trTagconfig.setAttributes(attrTags);
			TagCollector trCollecter = new TagCollector();			
			trCollecter.reset(trTagconfig);
			trCollecter.collectTags(html);
			List trListResult = trCollecter.getAttrTags();
			
			// Starts at 1, so the first collected row is skipped; a table with fewer than two rows
			// yields an empty result.
			for(int index = 1; index < trListResult.size(); index ++){
				TagConfig tagConfig = new TagConfig();
				tagConfig.setEnabled(false);
				tagConfig.setTagName("td");
				attrTags.add("inner");
				tagConfig.setAttributes(attrTags);
				TagCollector tagCollector = new TagCollector();			
				tagCollector.reset(tagConfig);
				// Inner content of this tr, which is then split into td cells in document order.
				String trTitle = (String)((List)trListResult.get(index)).get(0);
				tagCollector.collectTags(trTitle);
				List tdResult = tagCollector.getAttrTags();
				List currentRow = new ArrayList();
				Iterator iterator = tdResult.iterator();
				while (iterator.hasNext()) {
					List rowContent = (List) iterator.next();
					String content = (String) rowContent.get(0);
					currentRow.add(content);
				}
				historyResult.add(currentRow);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return historyResult;
    }
    
    
    
    private ListView detailListView;
    /**
     * Builds a popup from gg_xq_main, binds the nine labels to the cells of the tapped row through
     * StringListBinder, and shows it centered over rootView.
     */
    public final void showDetail(Context context, View rootView, int location){
        LayoutInflater li = (LayoutInflater) context.getSystemService("layout_inflater");
        
        View menuView =li.inflate(R.layout.gg_xq_main, null, false);
        
        detailListView = (ListView)menuView.findViewById(R.id.listGG);
        TextView aboutTitle = (TextView)menuView.findViewById(R.id.aboutGG);
        aboutTitle.setText("入住详细信息");
        StringListBinder view = new StringListBinder();
		String[] key = {"序号 ：", "学号 ：","姓名 ：","操作时间：","发生时间：",
				"寝室名称：","床位编号 ：","床位价格：", "状态：",};

        // location is the tapped position and must be a valid index into historyRows.
        List item = (List)historyRows.get(location);
        
        List value = new ArrayList();
        // Every cell of the row is copied in order, so the n-th cell appears beside the n-th
        // label.
        for(int i = 0; i < item.size(); i++){
        	value.add((String)item.get(i));
        }        
        view.bind(context, key, value, detailListView);
		
        WindowManager winMgr = (WindowManager)getWindowManager();
		Display dis =winMgr.getDefaultDisplay();
        // On a 720 by 1280 display the popup is 700 wide and 1280 / 10 * 8 = 1024 high. The
        // integer division runs first, so a height of 1285 also gives 1024.
        int popupWidth = dis.getWidth() - 20;
        int popupHeight = dis.getHeight() / 10 * 8;
        
        // The true argument makes the popup focusable, so it takes input until it is dismissed.
        final PopupWindow pop = new PopupWindow(menuView, popupWidth, popupHeight, true); 
        Button okBtn = (Button)menuView.findViewById(R.id.dbtnOk);
        okBtn.setOnClickListener(new CardRoomHistoryPopupDismissListener(this, pop));

        pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        
    }
    
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_room_history);
		ActivityStack.register(this);	
		this.backButton = (ImageView) this.findViewById(R.id.card_room_history_goback);
		this.backButton.setOnClickListener(new CardRoomHistoryBackListener(this));
		this.historyListView = this.getListView();
		// A cache color hint of 0 stops the list from painting a solid background while it
		// scrolls.
		this.historyListView.setCacheColorHint(0);
		historyListView.setOnItemClickListener(new CardRoomHistoryItemClickListener(this));
		ActivityRequest request = null;
		if (ServerConfig.isTestServer()) {
			request = new ActivityRequest(
					"https://203.0.113.39:80" + "/queryCheckinInfo.do");
		} else {
			request = new ActivityRequest(
					"https://card.campus.example:80" + "/queryCheckinInfo.do");
		}
		request.setCookieStore(SessionCookies.getCookieStore());

		// The task gets this activity both as its context and as its owner.
		new CardRoomHistoryTask(this, this).execute(request);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Removes the activity from ActivityStack, balancing the register call in onCreate.
		ActivityStack.unregister(this);
	}

	

	
}
