/*
 * Lists the user's library borrowing history scraped from the library site's HTML. loadPage
 * requests a page number with the class-wide cookieStore and passes the reply to
 * LibraryHistoryPageResponseHandler. parseHistory appends table rows to historyRows and reads the
 * last page number from the pager footer. Setting hasNextPage and lastPageNo this way lets later
 * page loads know how far to go. showDetailPopup displays popupTitles and popupContents in a
 * centred popup. Back returns to LibraryActivity.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.asynctask.ListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.http.HttpClientInitializer;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.client.HttpSender;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.client.CookieStore;

public class LibraryHistoryActivity extends ListActivity {
	private HttpSender httpClient;
	boolean hasNextPage = false;
	String lastUrl;
	String pageClickArgs;
	int lastPageNo;
	/**
	 * Each entry is a list of cell strings for one history row. Pages accumulate here because
	 * parseHistory never clears it.
	 */
	List historyRows;
	private int pageSize = 100;
	int currentPage = 1;
	private LibraryHistoryListAdapter adapter = new LibraryHistoryListAdapter(
			this);
	private ListView historyListView;

	/**
	 * 是否正在读取中
	 */
	boolean loading = false;
	/**
	 * 是否正在搜索
	 */
	boolean searching = false;
	/**
	 * 存放待添加的记录 行
	 */
	private List pendingRows = new ArrayList();
	SessionCookies sessionHelper = new SessionCookies();
	private ImageView goBackButton;
	private TextView pageButton;
	private EditText searchInput;
	private Calendar calendar;
	public static CookieStore cookieStore = null;

	public LibraryHistoryActivity() {
		hasNextPage = false;
		pageClickArgs = "GB|16;PAGERONCLICK|PN";
		lastPageNo = 0;
		historyRows = new ArrayList();
		hasNextPage = false;
		httpClient = new HttpSender();
		pageButton = null;
		searchInput = null;
		calendar = null;
	}

	public final void initListView() {
		historyListView =this.getListView();
		// A cache color hint of 0 stops the list from painting a solid colour behind rows while
		// scrolling.
		historyListView.setCacheColorHint(0);
		historyListView.setAdapter(adapter);
		historyListView.setOnItemClickListener(new LibraryHistoryItemClickListener(
				this));
	}


	public final void loadPage(int pageNo) {
		ActivityRequest request = null;
		if(ServerConfig.isInternalNetwork()){
			request = new ActivityRequest("http://opac.library.example/HisdoryList.aspx?PageNo="
					+ String.valueOf(pageNo));
		}
		else{
			request = new ActivityRequest("http://opac.library.example/HisdoryList.aspx?PageNo="
					+ String.valueOf(pageNo));
		}
		
		// The static cookieStore is attached as the tag so that the handler sends the session
		// cookies.
		request.setTag(cookieStore);
		new LibraryHistoryPageResponseHandler(this, this).execute(request);
	}


	List popupTitles = new ArrayList();
	List popupContents = new ArrayList();
	private ListView popupListView;



	public final void showDetailPopup(Context context, View parent) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = (View) layoutInflater.inflate(
				R.layout.gg_xq_main, null,
				false);
		popupListView = (ListView) layout
				.findViewById(R.id.listGG);
		new ListBinder().bind(context, popupTitles, popupContents,
				popupListView);
		Display display = getWindowManager().getDefaultDisplay();
		// Integer division rounds the height down to whole tenths: a 1285-pixel screen gives 128 *
		// 5 = 640. The width leaves 20 pixels of margin.
		int width = display.getWidth() - 20;
		int height = display.getHeight() / 10 * 5;
		// The last argument makes the popup focusable, so it takes key and touch input while it is
		// shown.
		final PopupWindow popupWindow = new PopupWindow(layout, width, height,
				true);

		final Button btnOk = (Button) layout.findViewById(R.id.dbtnOk);
		btnOk.setOnClickListener(new LibraryHistoryPopupDismissListener(this,
				popupWindow));
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

	private HttpClientInitializer parser = new HttpClientInitializer();

	public final void parseHistory(String html, boolean keepContent) {
		try {
			ContentConfig contentCfg = new ContentConfig();
			contentCfg.setEnabled(false);
			contentCfg.setIndexes("1|0|1|0");
			contentCfg.setTagName("table");
			ContentBlockFilter filter = new ContentBlockFilter();
			filter.reset(contentCfg);
			filter.extract(html);

			TagConfig tblTag = new TagConfig();
			tblTag.setEnabled(true);
			tblTag.setTagName("table");
			List attrsList = new ArrayList();
			attrsList.add("inner");
			tblTag.setAttributes(attrsList);
			TagCollector cltr = new TagCollector();
			cltr.reset(tblTag);
			cltr.collectTags(filter.getResult());
			// The first collected table holds the history rows and the second holds the pager
			// footer. If fewer than two tables are found, an IndexOutOfBoundsException goes to the
			// catch block.
			String tblHTML = (String) ((List) cltr.getAttrTags().get(0)).get(0);
			String tblFootHTML = (String) ((List) cltr.getAttrTags().get(1))
					.get(0);
			TagConfig trTag = new TagConfig();
			trTag.setEnabled(true);
			trTag.setTagName("tr");
			List atr = new ArrayList();
			atr.add("inner");
			trTag.setAttributes(atr);
			TagCollector cltr2 = new TagCollector();
			cltr2.reset(trTag);
			cltr2.collectTags(tblHTML);
			// Only the header row is present, so no records exist and a toast is shown instead.
			if (cltr2.getAttrTags().size() < 2) {
				String s = "没有历史记录";
				int ms = 1000;
				int j = ms;
				Toast.makeText(this, s, j).show();
			} else {
				// The loop starts at 1 to skip the header row.
				for (int i = 1; i < cltr2.getAttrTags().size(); i++) {
					String html2 = (String) ((List) cltr2.getAttrTags().get(i))
							.get(0);
					TagConfig tdTag = new TagConfig();
					tdTag.setEnabled(true);
					tdTag.setTagName("td");
					List atr2 = new ArrayList();
					atr2.add("inner");
					tdTag.setAttributes(atr2);
					TagCollector cltr3 = new TagCollector();
					cltr3.reset(tdTag);
					cltr3.collectTags(html2);
					boolean hasData2 = false;
					List rowdata = new ArrayList();
					for (int j = 0; j < cltr3.getAttrTags().size(); j++) {
						String html3 = (String) ((List) cltr3.getAttrTags()
								.get(j)).get(0);
						// Font tags are removed so that each cell keeps only its text.
						html3 = html3.replaceAll("</font>", "");
						html3 = html3.replaceAll("<font color=\"#000066\">", "");
						rowdata.add(html3);
						hasData2 = true;
					}

					// Rows with no td cells are not added.
					if (hasData2)
						historyRows.add(rowdata);
				}

			}
			// 从分页栏中读取最后一页的页码
			if (keepContent && tblFootHTML.indexOf("最后一页") > 0) {
				hasNextPage = true;
				// The 3 skips the three characters of the next-page label, leaving the text up to
				// the last-page label.
				String pgStr = tblFootHTML.substring(tblFootHTML.indexOf("下一页") + 3,
						tblFootHTML.indexOf("最后一页"));
				// The 7 skips past "PageNo=", and the final two characters are dropped. A slice
				// ending in PageNo=12"> gives 12.
				String pgno = pgStr.substring(pgStr.indexOf("PageNo=") + 7, pgStr.length() - 2);
				lastPageNo=Integer.parseInt(pgno);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



/**
 * 返回首页
 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first Back press opens LibraryActivity and finishes this screen. Everything
		// else falls through to the default dispatch.
		boolean b = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {		
				if(event.getRepeatCount()==0){
				startActivity(new Intent(LibraryHistoryActivity.this,
						LibraryActivity.class));
				finish();
				b=true;
				}
			}
		}
		if (!b) {
			b = super.dispatchKeyEvent(event);
		}
		return b;
	}
	@Override
	public  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library_history);
		ActivityStack.register(this);
		// Gives SessionCookies the application-wide cookie store so that requests share one
		// session.
		SessionCookies.setCookieStore(((MyApp)getApplicationContext()).getCookieStore());

		goBackButton = (ImageView) findViewById(R.id.goback);
		goBackButton
				.setOnClickListener(new LibraryHistoryBackListener(
						LibraryHistoryActivity.this));		
		pageButton = (TextView) findViewById(R.id.btn3);
		pageButton.setOnClickListener(new LibraryHistoryLoadClickListener(
				LibraryHistoryActivity.this));
		
		// Uses the same list id that ListActivity expects. The scroll listener gets this activity
		// so it can react to the list position.
		historyListView = (ListView) findViewById(android.R.id.list);
		historyListView.setOnScrollListener(new LibraryHistoryScrollListener(
				this));
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
}
