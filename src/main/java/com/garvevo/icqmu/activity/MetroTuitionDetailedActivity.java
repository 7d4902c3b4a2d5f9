/*
 * Fetches a tuition payment page over HTTPS with the stored session cookies and lists the payment
 * records parsed from it. The request is sent from onCreate through
 * MetroTuitionDetailedResponseCallback, which receives this activity. loadRecords narrows the HTML
 * to a configured table, keeps only odd-numbered tr rows between the first and last, and stores
 * each row's cleaned td text in records. Tapping a row shows its eleven labelled fields in a
 * popup. Any parse exception is treated as an expired session, exactly as on the card screen.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.filter.config.ContentConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MetroTuitionDetailedActivity extends ListActivity implements OnScrollListener {
	private ListView mainList, popupList;
	private ImageView headerImage;
	/**
	 * Threshold for onScroll: with 100 or more records, the footer removal there applies.
	 */
	private int pageSize = 100;
	private int lastVisibleItem;
	private int visibleItemCount;
	private int scrollState;
	private MetroTuitionDetailedListAdapter adapter = new MetroTuitionDetailedListAdapter(this);
	private Builder builder;
	/**
	 * One List of String cells per kept row, in page order; showDetailPopup indexes it by list
	 * position.
	 */
	List records = new ArrayList();// 用来存放数据
	private String[] sampleValues = new String[] { "2012.8.5", "18.5","178.15" };
	
	/**
	 * position must index an existing row in records, and that row needs at least eleven cells,
	 * since fields 0 to 10 are paired with the eleven labels in keys. The header is changed to a
	 * detail title on the shared popup layout. The size follows the same rule as the card screen:
	 * for a 1285 px tall display, (1285/10)*8 = 1024 px.
	 */
	public final void showDetailPopup(Context parent, View button, int position){
		LayoutInflater inflater = (LayoutInflater)parent.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popup = inflater.inflate(R.layout.gg_xq_main, null, false);
		
		popupList = (ListView)popup.findViewById(R.id.listGG);
		TextView header = (TextView)popup.findViewById(R.id.aboutGG);
		header.setText("消费明细");
	
		StringListBinder stringListBinder = new StringListBinder();
		String[] keys = new String[] { "序号：", "学号：", "姓名：", "院系：","班级：","费用项目：","缴费区间：","缴费时间：","票据号：","状态：","缴费金额：" };
		
	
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
		values.add((String)fields.get(10));
		stringListBinder.bind(parent, keys, values, popupList);
        
		// set width and height for PopupWindow
		Display display = this.getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth() - 20;
		int displayHeight = (int)(display.getHeight()/10)*8;
				
		PopupWindow popupWindow = new PopupWindow(popup, displayWidth, displayHeight, true);
		Button btnOK = (Button)popup.findViewById(R.id.dbtnOk);
		btnOK.setOnClickListener(new MetroTuitionDetailedPopupDismissListener(this, popupWindow));
		
		popupWindow.showAtLocation(button, Gravity.CENTER, 0, 0);
	}// end showDetailPopup
	
	
	public final void loadRecords(String content){
		try {
			ContentConfig contentConfig = new ContentConfig();
			contentConfig.setEnabled(false);
			// Selects a table block by index string "1" and tag table; the selection rule belongs
			// to ContentBlockFilter.
			contentConfig.setIndexes("1");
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
			// tr 里的 td 遍历 
			for (int i = 1; i < tagCollector.getAttrTags().size() - 1; i++) { 
				if(i%2 ==0){
					continue;
				}
				List trFields = (List)tagCollector.getAttrTags().get(i); 
						
				TagConfig tdConfig = new TagConfig();
				tdConfig.setEnabled(false);
				tdConfig.setTagName("td");
				// The row config shares this list; after clearing it holds the single "inner"
				// entry again.
				attributes.clear();
				attributes.add("inner");//只抽取标签间的内容
				tdConfig.setAttributes(attributes);
						
				TagCollector tdCollector = new TagCollector();
				tdCollector.reset(tdConfig);
				// Cell 0 of each kept row is its inner HTML, which is parsed again into td cells.
				tdCollector.collectTags((String)trFields.get(0));
				
				List rec = new ArrayList();
				for (int j = 0; j < tdCollector.getAttrTags().size(); j++) {
					List tds = (List)tdCollector.getAttrTags().get(j);
					for(Iterator iterator = tds.iterator(); iterator.hasNext();){
						String attr = (String) iterator.next();
						// Strips both "&nbsp;" and a bare "&nbsp" so cell text holds no entity
						// remnants.
						attr = attr.replaceAll("&nbsp;", "").replaceAll("&nbsp", "");
						rec.add(attr);
					}
				}
				
				orders.add(rec);
			}
			
			// Replaces records as a whole and installs a new adapter so the list redraws; with no
			// rows, a toast reports the empty result.
			this.records = orders;
			if (records.size() == 0) {
				Toast.makeText(this, "没有记录", Toast.LENGTH_SHORT).show();
			}
			
			adapter = new MetroTuitionDetailedListAdapter(this);
			mainList.setAdapter(adapter);
		} catch (Exception e) {
			Toast.makeText(this, "session 过期，请重新登录", Toast.LENGTH_SHORT).show();
			// Same recovery as the card screen: the login screen gets string extras "0" and "1",
			// this screen finishes, and the shared loginState is reset.
			Intent intent = new Intent(this, ChongYiDengLuActivity.class);
			intent.putExtra("login_flag", "0");
			intent.putExtra("select_item", "1");
			this.startActivity(intent);
			this.finish();

			MainActivity.loginState = 0;
		}
	}//end loadRecords
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_detailed_list);
		
		ActivityStack.register(this);
		
		headerImage = (ImageView)this.findViewById(R.id.img_ykt_ui_01);
		headerImage.setOnClickListener(new MetroTuitionDetailedCloseListener(this));
		
		ActivityRequest activityRequest ;
		// ServerConfig.useIntranet() picks one of two endpoints; both share the same path and send
		// the same cookie store.
		if(ServerConfig.useIntranet()){
			activityRequest = new ActivityRequest(
					"https://203.0.113.10:80/showQueryExpenseInfo.do");
		}else{
			activityRequest = new ActivityRequest(
					"https://card.campus.example:80/showQueryExpenseInfo.do");
		}
		activityRequest.setCookieStore(SessionCookies.getCookieStore());
		// The request runs asynchronously through the callback task, while the rest of onCreate
		// goes on to set up the dialog and list.
		new MetroTuitionDetailedResponseCallback(this, this).execute(activityRequest);
		
		
		//initialize alert dialog
		builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("确定", new MetroTuitionDetailedCancelListener(this));
		builder.create();
		
		mainList = this.getListView();
		// The initial adapter is built before any records arrive; loadRecords swaps in a new one
		// once the page is parsed.
		mainList.setAdapter(adapter);
		mainList.setCacheColorHint(0);
		mainList.setOnItemClickListener(new MetroTuitionDetailedItemClickListener(this));
	}//end onCreate

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}//end onDestroy()
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		this.visibleItemCount = visibleItemCount;
		// For firstVisibleItem 4 with 6 rows visible, lastVisibleItem is 9.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

		// Once 100 or more records are loaded, the passed view is removed as a footer on each
		// scroll callback.
		if (records.size() >= pageSize) {
			mainList.removeFooterView(view);
		}

	}// end onScroll()

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}//end onScrollStateChanged()
}//end MetroTuitionDetailedActivity
