/*
 * Runs the library catalogue search screen: it fetches the search form page, lets the user pick
 * database, field and library from three spinners, and shows parsed hits in the list. Page HTML
 * goes through parseFormState, which keeps the hidden ASP.NET fields, and parseResultPages, which
 * appends title and link pairs to results and reads the paging link. loadPage requests a numbered
 * result page using the query prefix that parseResultPages stored in pageParam, so that parse has
 * to run first. Listener classes receive this activity, and showDetailPopup shows the titles and
 * links lists in a popup.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.asynctask.ListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.ListConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.HtmlTagFilter;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.client.HttpSender;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

public class LibrarySearchActivity extends ListActivity {
	private ListView popupListView;
	private ImageButton backButton;
	private TextView searchButton = null;
	EditText searchInput = null;
	private ListView resultListView;
	/**
	 * Created with the activity as its context when the instance is built, before onCreate;
	 * bindResultList attaches it to the list.
	 */
	private LibrarySearchAdapter resultAdapter = new LibrarySearchAdapter(
			LibrarySearchActivity.this);
	/**
	 * Each entry is a two-item list of title text and link href, appended by parseResultPages and
	 * not cleared anywhere in this class.
	 */
	List results = new ArrayList();
	boolean isLoading = false;
	boolean isDone = false;

	String searchKeyword;
	String searchType;
	String sortOrder;
	String searchDatabase;
	SessionCookies appHelper = new SessionCookies();
	HttpSender httpClient = new HttpSender();
	List titles = new ArrayList();
	List links = new ArrayList();

	/**
	 * lastPage stays 0 until a last-page link is parsed; currentPage starts at 1 for the first
	 * result page.
	 */
	int lastPage = 0;
	int currentPage = 1;
	/**
	 * Part of the paging link before its first '=', filled in by parseResultPages; empty until
	 * then.
	 */
	private String pageParam = "";

	String keyword = "";
	String category = "";
	String library = "";
	String publisher = "";
	String pageUrl = "";

	/**
	 * Hidden ASP.NET form values, empty strings until parseFormState finds their input ids.
	 */
	String viewState = "";
	String viewStateGenerator = "";
	String eventValidation = "";

	/**
	 * Seven entries, as many as keyOptions; the database spinner built in onCreate shows this
	 * array.
	 */
	String[] dbOptions = new String[] { "中文图书", "外文图书", "中文期刊", "外文期刊",
			"学位论文库", "电子图书", "所有" };
	String[] keyOptions = new String[] { "1", "2", "3", "4", "8", "9", "所有" };
	String[] fieldOptions = new String[] { "题名", "责任者", "出版者", "出版日期", "索书号" };
	String[] dbNames = new String[] { "馆藏书目库", "馆藏书目库", "馆藏书目库", "馆藏书目库",
			"馆藏书目库" };
	/**
	 * Shown in the library spinner; defaultLibraryOptions has the same two-entry length.
	 */
	String[] libraryOptions = new String[] { "所有馆", "图书馆" };
	String[] defaultLibraryOptions = new String[] { "所有馆", "1" };

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {// 在keydown中捕获
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				Intent intent = new Intent(LibrarySearchActivity.this,
						LibraryActivity.class);
				startActivity(intent);// 返回图书馆界面
				finish();// 结束当前界面
				return true;
			}
		}
		return super.dispatchKeyEvent(event);// 其他事件交由父类处理
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	// 搜索结果的list绑定
	public final void bindResultList() {
		resultListView = getListView();
		resultListView.setAdapter(resultAdapter);
		resultListView
				.setOnItemClickListener(new LibrarySearchResultItemClickListener(
						this));
	}

	/**
	 * The path is the base URL plus pageParam, "=" and p. With pageParam "List.aspx?page" and p 3,
	 * the path ends in "List.aspx?page=3". Before any paging link is parsed, pageParam is empty
	 * and the path ends in "=3". The request carries the SessionCookies cookie store so the server
	 * session goes along.
	 */
	public final void loadPage(int p) {
		String path = "http://opac.example/" + pageParam + "=" + p;
		ActivityRequest req = new ActivityRequest(path);
		req.setCookieStore(SessionCookies.getCookieStore());
		new LibrarySearchPageResponseHandler(this, this).execute(req);
	}

	// 弹出列表窗口
	public final void showDetailPopup(final Context mContext, View parent) {

		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popView = layoutInflater.inflate(R.layout.gg_xq_main, null, false);
		popupListView = (ListView) popView.findViewById(R.id.listGG);

		new ListBinder().bind(mContext, titles, links, popupListView);
		Display display = getWindowManager().getDefaultDisplay();
		// Width is the display width minus 20 px. Height is 8/10 of the display height with the
		// division done first: a 1285 px tall display gives 128 * 8 = 1024 px.
		int popupWidth = display.getWidth() - 20;
		int popupHeight = (display.getHeight() / 10) * 8;
		// The last argument makes the window focusable so its list and OK button get input; the
		// button's listener is handed the window so it can dismiss it.
		final PopupWindow popupWindow = new PopupWindow(popView, popupWidth,
				popupHeight, true);

		Button okBtn = (Button) popView.findViewById(R.id.dbtnOk);
		okBtn.setOnClickListener(new LibrarySearchPopupDismissListener(this,
				popupWindow));
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Scans top-level input tags, each collected as an [id, value] list, and copies the value when
	 * the id matches one of the three hidden fields. Unmatched ids leave a field unchanged, and
	 * any exception ends the scan silently.
	 */
	public final void parseFormState(String result) {
		try {
			TagConfig tc = new TagConfig();
			tc.setRecursive(false);
			tc.setTagName("input");
			List attributes = new ArrayList();
			attributes.add("id");
			attributes.add("value");
			tc.setAttributes(attributes);
			TagCollector tagCollector = new TagCollector();
			tagCollector.reset(tc);
			tagCollector.collectTags(result);
			for (int i = 0; i < tagCollector.getResults().size(); i++) {

				if (((String) ((List) tagCollector.getResults().get(i)).get(0))
						.equals("__VIEWSTATE")) {
					viewState = (String) ((List) tagCollector.getResults().get(i))
							.get(1);
					Log.i("__VIEWSTATE", viewState);
				}
				if (((String) ((List) tagCollector.getResults().get(i)).get(0))
						.equals("__VIEWSTATEGENERATOR")) {
					viewStateGenerator = (String) ((List) tagCollector.getResults()
							.get(i)).get(1);
					Log.i("__VIEWSTATEGENERATOR", viewStateGenerator);
				}
				if (((String) ((List) tagCollector.getResults().get(i)).get(0))
						.equals("__EVENTVALIDATION")) {
					eventValidation = (String) ((List) tagCollector.getResults().get(i))
							.get(1);
					Log.i("__EVENTVALIDATION", eventValidation);
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Any exception stops parsing, keeping whatever was appended to results so far.
	 */
	public final void parseResultPages(String searchResult) {
		try {
			// The first table (index "0") holds both the hit row and the paging row used below.
			ContentConfig tableConfig = new ContentConfig();
			tableConfig.setRecursive(false);
			tableConfig.setIndexes("0");
			tableConfig.setTagName("table");
			ContentBlockFilter tableFilter = new ContentBlockFilter();
			tableFilter.reset(tableConfig);
			tableFilter.extract(searchResult);
			String tableContent = tableFilter.getContent();

			// Row index "3" of that table holds the result anchors.
			ContentConfig tableConfig2 = new ContentConfig();
			tableConfig2.setRecursive(false);
			tableConfig2.setIndexes("3");
			tableConfig2.setTagName("tr");
			ContentBlockFilter tableFilter2 = new ContentBlockFilter();
			tableFilter2.reset(tableConfig2);
			tableFilter2.extract(tableContent);
			// 提取标题和链接
			TagConfig tc = new TagConfig();
			// Recursive, so anchors nested inside cells are found too; each result is an [inner
			// HTML, href] list.
			tc.setRecursive(true);
			tc.setTagName("a");
			List attributes = new ArrayList();
			attributes.add("inner");
			attributes.add("href");
			tc.setAttributes(attributes);
			TagCollector tagCollector = new TagCollector();
			tagCollector.reset(tc);
			tagCollector.collectTags(tableFilter2.getContent());
			for (int i = 0; i < tagCollector.getResults().size(); i++) {
				// 过滤html标签
				ListConfig lc = new ListConfig();
				lc.setRecursive(false);
				HtmlTagFilter filter = new HtmlTagFilter();
				filter.reset(lc);
				filter.filter((String) ((List) tagCollector.getResults().get(i)).get(0));
				List m1 = new ArrayList();//書名
				m1.add(filter.getText());
				m1.add((String) ((List) tagCollector.getResults().get(i)).get(1));
				results.add(m1);
			}

			// Counts every entry appended so far, not only this page's, so the toast appears only
			// while nothing at all has been found.
			if (results.size() == 0)
				Toast.makeText(LibrarySearchActivity.this, "没有该类书籍",
						1000).show();

			// Row index "4" of the same table holds the paging links.
			ContentConfig tableConfig3 = new ContentConfig();
			tableConfig3.setRecursive(false);
			tableConfig3.setIndexes("4");
			tableConfig3.setTagName("tr");
			ContentBlockFilter tableFilter3 = new ContentBlockFilter();
			tableFilter3.reset(tableConfig3);
			tableFilter3.extract(tableContent);

			// 解析最后一页的页码
			TagConfig tc3 = new TagConfig();
			tc3.setRecursive(true);
			tc3.setTagName("a");
			List attributes31 = new ArrayList();
			attributes31.add("inner");
			attributes31.add("href");
			tc3.setAttributes(attributes31);
			TagCollector tagCollector3 = new TagCollector();
			tagCollector3.reset(tc3);
			tagCollector3.collectTags(tableFilter3.getContent());

			// Looks for the anchor whose inner text equals the last-page label. For example, href
			// "List.aspx?page=12" splits into "List.aspx?page" and "12", which sets pageParam and
			// makes lastPage 12. If no such anchor exists, both fields keep their previous values,
			// and a non-numeric page number throws and is swallowed.
			for (int i = 0; i < tagCollector3.getResults().size(); i++) {
				if (((String) ((List) tagCollector3.getResults().get(i)).get(0))
						.equals("最后一页")) {
					String[] temp = ((String) ((List) tagCollector3.getResults().get(i))
							.get(1)).split("=");
					pageParam = temp[0];
					this.lastPage = Integer.parseInt(temp[1]);
				}
			}

		} catch (Exception e) {

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library_search);
		ActivityStack.register(this);
		backButton = (ImageButton) findViewById(R.id.goback);
		backButton
				.setOnClickListener(new LibrarySearchBackClickListener(this));

		// 数据库
		ArrayAdapter adapter3 = new ArrayAdapter(getApplicationContext(),
				android.R.layout.simple_spinner_item, dbOptions);
		Spinner s3 = (Spinner) findViewById(R.id.DropDbList);
		s3.setAdapter(adapter3);
		s3.setOnItemSelectedListener(new LibrarySearchTypeSelectedListener(
				this));
		// 检索字段
		ArrayAdapter adapter4 = new ArrayAdapter(getApplicationContext(),
				android.R.layout.simple_spinner_item, fieldOptions);
		Spinner s4 = (Spinner) findViewById(R.id.DropKay);
		s4.setAdapter(adapter4);
		s4.setOnItemSelectedListener(new LibrarySearchSortSelectedListener(this));
		// 图书馆
		ArrayAdapter adapter5 = new ArrayAdapter(getApplicationContext(),
				android.R.layout.simple_spinner_item, libraryOptions);
		Spinner s5 = (Spinner) findViewById(R.id.DropLibrary);
		s5.setAdapter(adapter5);
		s5.setOnItemSelectedListener(new LibrarySearchCategorySelectedListener(
				this));

		// This first request reuses the static cookie store in LibraryHistoryActivity.cookieStore;
		// loadPage later takes SessionCookies.getCookieStore().
		String path1 = "http://opac.example/ScarchList.aspx";
		ActivityRequest req1 = new ActivityRequest(path1);
		req1.setCookieStore(LibraryHistoryActivity.cookieStore);
		new LibrarySearchResponseHandler(LibrarySearchActivity.this, this)
				.execute(req1);

		searchInput = (EditText) findViewById(R.id.jiansuo1);
		searchButton = (TextView) findViewById(R.id.jiansuo2);

		searchButton.setOnClickListener(new LibrarySearchSubmitClickListener(
				this));

		// The scroll listener goes on the ListActivity list here; bindResultList later sets the
		// adapter and item click listener on that same list.
		resultListView = (ListView) findViewById(android.R.id.list);
		resultListView
				.setOnScrollListener(new LibrarySearchScrollListener(this));

	}
}
