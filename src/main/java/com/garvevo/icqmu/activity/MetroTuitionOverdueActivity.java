/*
 * Loads the signed-in student's overdue tuition records and shows them in a list, with a popup of
 * details for a tapped row. onCreate sends one request whose tag is the shared session cookie
 * store. loadRecords turns the returned HTML into rows of cell strings, stores them in records and
 * re-binds a fresh adapter. showDetailPopup reads records by list position. If parsing throws, the
 * session is treated as expired and the user is sent to log in again.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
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

public class MetroTuitionOverdueActivity extends ListActivity implements
		AbsListView.OnScrollListener {

	private ListView listView;
	private int scrollState;
	private int lastVisibleItem;
	private int firstVisibleItem;
	
	/**
	 * Threshold for onScroll: once records holds at least this many rows (100), the list footer is
	 * removed.
	 */
	private int pageSize = 100;
	
	
	private ImageView logoView;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * loadRecords replaces this with a new instance after each load, so the list is re-bound
	 * rather than notified of changes.
	 */
	private MetroTuitionOverdueListAdapter adapter = new MetroTuitionOverdueListAdapter(this) ;
	/**
	 * Each inner list holds the td cell texts of one table row. showDetailPopup reads cells 1 to
	 * 9, so each row needs at least ten cells.
	 */
	List<List<String>> records = new ArrayList<List<String>>();
	private String[] placeholderValues = {"2012.8.5","18.5","178.15"};
	private ListView detailList;

	/**
	 * Builds a focusable popup of nine labelled values for the row at position, which is used
	 * directly as an index into records.
	 */
	public final void showDetailPopup(Context me, View parent, int position) {
		LayoutInflater inflater = (LayoutInflater) me.getSystemService(LAYOUT_INFLATER_SERVICE); 
		View contentView = inflater.inflate(
				R.layout.gg_xq_main, null,false); 
		detailList = (ListView) contentView.findViewById(R.id.listGG);
		TextView text = (TextView) contentView.findViewById(R.id.aboutGG);
		text.setText("消费明细");
		StringListBinder lb = new StringListBinder();
		String[] itemKeys = {"学号：", "姓名：","专业：","班级：", "费用项目：", "区间缴费：","应缴费用：","已缴费用：","欠费金额：" };
		// Cell 0 is skipped. Cells 1 to 9 pair in order with the nine itemKeys labels: student
		// number, name, major, class, fee item, period, amount due, amount paid, amount owed.
		List record = records.get(position);
		List<String> values = new ArrayList<String>() ;
		values.add((String) record.get(1));
		values.add((String) record.get(2));
		values.add((String) record.get(3));
		values.add((String) record.get(4));
		values.add((String) record.get(5));
		values.add((String) record.get(6));
		values.add((String) record.get(7));
		values.add((String) record.get(8));
		values.add((String) record.get(9));
		lb.bind(me, itemKeys, values, detailList);

		// 设置好参数之后再show
		Display display = getWindowManager().getDefaultDisplay(); 
		// The popup is 20 px narrower than the display and about 80% of its height. The division
		// runs first, so a height of 1285 gives 128 * 8 = 1024.
		int width = display.getWidth() - 20; 
		int height = display.getHeight()/10 * 8; 
		PopupWindow popupWindow = new PopupWindow(contentView, width, height, true); 
		
		
		
		Button btnOk = (Button) contentView 
				.findViewById(R.id.dbtnOk); 
		// The OK button's listener holds this popup so it can close it.
		btnOk.setOnClickListener(new MetroTuitionOverduePopupDismissListener(this, popupWindow)); 

		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0); 
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_tuition_list);
		ActivityStack.register(this);
		logoView = (ImageView) findViewById(R.id.img_ykt_ui_01);
		logoView.setOnClickListener(new MetroTuitionOverdueCloseListener(this));
		// Only the host changes with ServerConfig.isIntranet. The session cookie store travels as
		// the request tag.
		String url;
		if(ServerConfig.isIntranet()) {
			url = "https://203.0.113.39:80/querySchoolExpenseInfo.do";
		} else {
			url = "https://ykt.university.example:80/querySchoolExpenseInfo.do";
		}
		ActivityRequest request = new ActivityRequest(url);
		request.setTag(SessionCookies.getCookieStore());
		new MetroTuitionOverdueResponseCallback(this, this).execute(request);
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("提示")
		.setIcon(android.R.drawable.ic_dialog_info);
		
		
		dialogBuilder.setPositiveButton("确定",new MetroTuitionOverdueCancelListener(this));
		dialogBuilder.create();
		listView = getListView();
		listView.setAdapter(adapter);
		// A cache colour hint of 0 is transparent.
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(new MetroTuitionOverdueItemClickListener(this));
	}

	/**
	 * Takes the table selected by index "1" from the HTML, collects the inner HTML of its tr
	 * elements, then collects the inner HTML of each row's td elements as that row's cells.
	 */
	public final void loadRecords(String html) {
		try {
			ContentConfig config = new ContentConfig();
			config.setEnabled(false);
			config.setIndexes("1");
			config.setTagName("table");
			ContentBlockFilter filter = new ContentBlockFilter();
			filter.reset(config);
			filter.extract(html);
			TagConfig rowTags = new TagConfig();
			rowTags.setEnabled(false);
			rowTags.setTagName("tr");
			List<String> attrs = new ArrayList<String>();
			attrs.add("inner");
			rowTags.setAttributes(attrs);
			TagCollector tc = new TagCollector();
			tc.reset(rowTags);
			String table = filter.getResult();
			tc.collectTags(table);
			List<List<String>> rows = new ArrayList<List<String>>();
			// Starting at 1 and stopping before the last entry leaves out the first and last tr.
			// With five rows, only rows 1 to 3 become records.
			for(int i = 1; i < tc.getAttrTags().size()-1; i++) {
				List<String> rowTagList = (List<String>) tc.getAttrTags().get(i);
				TagConfig columnTags = new TagConfig();
				columnTags.setEnabled(false);
				columnTags.setTagName("td");
				attrs.clear();
				attrs.add("inner");
				columnTags.setAttributes(attrs);
				TagCollector columnTC = new TagCollector();
				columnTC.reset(columnTags);
				columnTC.collectTags(rowTagList.get(0));
				List<String> cols = new ArrayList<String>();
				for(int j = 0; j < columnTC.getAttrTags().size(); j++) {
					List<String> colTagList = (List<String>) columnTC.getAttrTags().get(j);
					for(String colTag : colTagList) {
						// "&nbsp;" is removed before the bare "&nbsp", so no stray semicolon is
						// left behind.
						cols.add( colTag.replaceAll("&nbsp;", "").replaceAll("&nbsp", "") );
					}
				}
				rows.add(cols);
			}
			// records is replaced outright, not appended to. An empty result still re-binds the
			// list after the toast.
			records = rows;
			if(records.size() == 0) {
			Toast.makeText(this, "没有记录", Toast.LENGTH_SHORT).show();
			}
			adapter = new MetroTuitionOverdueListAdapter(this);
			listView.setAdapter(adapter);
		} catch(Exception e) {
			Toast.makeText(this, "session 过期，请重新登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this,ChongYiDengLuActivity.class).putExtra("login_flag", "0").putExtra("select_item", "1"));
			this.finish();
			MainActivity.loginState = 0;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.firstVisibleItem = visibleItemCount;
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		// The footer is removed only when at least pageSize records are loaded. Below that,
		// nothing happens.
		if(records.size() < pageSize) {
		} else {
			listView.removeFooterView(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stored only. Nothing shown reads it.
		this.scrollState = scrollState;
	}
}
