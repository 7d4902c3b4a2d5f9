/*
 * Pages through a news list fetched as tagged text from one of two hosts, chosen by
 * ServerConfig.isIntranet. onCreate sets up the list and starts a PagingLoader on menu page 1.
 * parseResponse turns each response into a PageInfo of rows, and createItemView renders one row.
 * getPrevUrl and getNextUrl build menu_N.jsp addresses from currentPage and totalPages, while
 * currentPage12 counts moves by loadDirection and is the page number PageInfo reports.
 */
package com.garvevo.icqmu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.StringUtils;
import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;

import java.util.ArrayList;
import java.util.List;

public class SchoolNewsActivity extends AbstractPaging {

	private ImageButton goBackButton;
	private ListView listView;
	
	private List items = new ArrayList();
	List newsList = new ArrayList();

	/**
	 * Inflates a new row on each call without reusing a view. Element 0 of the row is the title
	 * text, and element 1 is the time text that parseResponse cut from the end of the title.
	 */
	@Override
	protected final View createItemView(List items, int i) {

		View convertView = LayoutInflater.from(this)
				.inflate(R.layout.oa_metting_list_adapter, null);
		List item = (List) items.get(i);

		TextView title = (TextView) convertView
				.findViewById(R.id.oametting_title);
		title.setText((CharSequence) item.get(0));

		TextView createTime = (TextView) convertView
				.findViewById(R.id.oametting_time);
		createTime.setText((CharSequence) item.get(1));

		
		return convertView;
	}

	@Override
	protected final PageInfo parseResponse(String contents) {
		// loadDirection 0 means a previous-page load and 1 a next-page load. Any other value, such
		// as the -1 set by beforeFinish, leaves currentPage12 unchanged.
		if(loadDirection == 0){
			//上一页
			currentPage12--;
		}else if(loadDirection == 1){
			//下一页
			currentPage12++;
		}
		String currentPageStr = StringUtils.substringBetween(contents,
				"<currentPage>", "</currentPage>");
		String pageTotalStr = StringUtils.substringBetween(contents,
				"<pageTotal>", "</pageTotal>");

		// Integer.parseInt throws NumberFormatException if either tag does not hold a number.
		currentPage = Integer.parseInt(currentPageStr);
		totalPages = Integer.parseInt(pageTotalStr);
		
		contents = StringUtils.substringBetween(contents, "<dataList>",
				"</dataList>");
		// The loop stops at length-1, so the last piece returned by split is never parsed into a
		// row.
		String[] arrItems = contents.split("</news>");

		// The list is cleared before refilling so rows from the previous page don't remain.
		newsList.clear();
		for (int i = 0; i < arrItems.length-1; i++) {
			String item = arrItems[i];
			List datas = new ArrayList();
			String title = StringUtils.substringBetween(item, "<title>",
					"</title>");
			String remoteURL = StringUtils.substringBetween(item, "<remoteURL>" ,"</remoteURL>");
			
			// The last ten characters of each title become the time column and the rest stays as
			// the title. A 25-character title gives a 15-character title and a 10-character time.
			// A title shorter than ten characters makes substring throw.
			datas.add(title.substring(0,title.length()-10));
			datas.add(title.substring(title.length()-10,title.length()));
			// Element 2 keeps the entry's remote URL alongside the two display strings.
			datas.add(remoteURL);

			newsList.add(datas);
		}
		PageInfo pageInfo = new PageInfo();
		pageInfo.setItems(newsList);
		pageInfo.setTotalPages(totalPages);
		pageInfo.setCurrentPage(currentPage12);
		pageInfo.markLoaded();

		return pageInfo;
	}

	
	@Override
	public final String getPrevUrl() {
		String urlHead = "";

		if (ServerConfig.isIntranet()) {
			urlHead = "http://192.168.163.33:8080/campus/news/schoolNews/menu_";
		} else {
			urlHead = "http://203.0.113.76:8080/campus/news/schoolNews/menu_";
		}

		String urlFollow = "";
		// On page 1, previous stays on menu_1.jsp; on page 3 it requests menu_2.jsp.
		if (currentPage == 1) {
			urlFollow = 1 + ".jsp";
		} else {
			urlFollow = (currentPage - 1) + ".jsp";
		}

		return urlHead + urlFollow;
	}

	@Override
	public final String getNextUrl() {

		String urlHead = "";

		if (ServerConfig.isIntranet()) {
			urlHead = "http://192.168.163.33:8080/campus/news/schoolNews/menu_";
		} else {
			urlHead = "http://203.0.113.76:8080/campus/news/schoolNews/menu_";
		}

		String urlFollow = "";
		// The Integer values are compared with equals, because == on boxed values compares
		// references. On the last page, for example 5 of 5, this requests menu_5.jsp again; on
		// page 2 of 5 it requests menu_3.jsp.
		if (currentPage == null ? totalPages == null : currentPage.equals(totalPages)) {
			urlFollow = totalPages + ".jsp";
		} else {
			urlFollow = (currentPage + 1) + ".jsp";
		}

		return urlHead + urlFollow;
	}

	/**
	 * Page counter moved by parseResponse according to loadDirection and reported through
	 * PageInfo. It starts at 1 to match the first request for menu_1.jsp.
	 */
	private int currentPage12 = 1;

	/**
	 * loadDirection is static, so this reset to -1 reaches every instance and makes the next parse
	 * move no counter.
	 */
	static void beforeFinish() {
		loadDirection = -1;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.schoolnewslist);
		ActivityStack.register(this);// 将当前Activity添加进管理容器

		goBackButton = (ImageButton) findViewById(R.id.oa_metting_goback);
		goBackButton.setOnClickListener(new SchoolNewsBackListener(this));

		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new SchoolNewsItemClickListener(this));

		setupListView();

		PagingLoader loader = new PagingLoader(this);

		// The first request always asks for menu_1.jsp on the host chosen by
		// ServerConfig.isIntranet, which is the same host choice getPrevUrl and getNextUrl make.
		if (ServerConfig.isIntranet()) {
			ActivityRequest conn = new ActivityRequest(
					"http://192.168.163.33:8080/campus/news/schoolNews/menu_1.jsp");

			loader.execute(conn);
		} else {
			ActivityRequest conn = new ActivityRequest(
					"http://203.0.113.76:8080/campus/news/schoolNews/menu_1.jsp");

			loader.execute(conn);
		}
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        ActivityStack.unregister(this);//将当前Activity从管理容器移除
    }
}
