/*
 * Pages through a remote list of news entries on top of AbstractPaging. onCreate loads page 1
 * through PagingLoader, and parseResponse turns each tagged response into a PageInfo.
 * createItemView renders one row, and getPrevUrl and getNextUrl build the neighbouring page URLs
 * from currentPage and totalPages. The static loadDirection tells parseResponse whether the last
 * move went back (0) or forward (1), and resetState sets it to -1 so the local counter stays put.
 * currentPage13 is the page reported in PageInfo, while currentPage and totalPages are overwritten
 * from each response.
 */
package com.garvevo.icqmu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：就业指南列表
 */
public class TrainingContentActivity extends AbstractPaging {

	private TextView titleView; 

	private ImageButton backButton;

	private ListView listView;
	private List newsItems = new ArrayList();
	List items = new ArrayList();
	/**
	 * Local page counter: it starts at 1, is moved by parseResponse and is reported as the current
	 * page.
	 */
	private int currentPage13 = 1;

	static void resetState() {
		loadDirection = -1;
	}
	@Override
	protected final View createItemView(List items, int position) {
		// A new row view is inflated on every call, with no recycling. Each entry in items must be
		// a List with the title at index 0 and the date at index 1, as parseResponse builds it.
		View convertView;
		TextView titleText;
		TextView timeText;

		convertView = LayoutInflater.from(this).inflate(
				R.layout.oa_metting_list_adapter, null);
		List list = (List) items.get(position);
		CharSequence title = (CharSequence) list.get(0);
		CharSequence time = (CharSequence) list.get(1);

		titleText = (TextView) convertView.findViewById(R.id.oametting_title);
		titleText.setText(title);
		timeText = (TextView) convertView.findViewById(R.id.oametting_time);
		timeText.setText(time);

		return convertView;
	}
	
	//页面信息
	@Override
	protected final PageInfo parseResponse(String response) {
		// 0 steps back and 1 steps forward. Any other value, such as the -1 from resetState,
		// leaves the counter unchanged.
		if(loadDirection==0)
			currentPage13--;
		else if(loadDirection==1)
			currentPage13++;
		
		String currentPage_str = StringUtils.substringBetween(response, "<currentPage>",
				"</currentPage>");
		String totalPages_str = StringUtils.substringBetween(response, "<pageTotal>",
				"</pageTotal>");
		
		// Integer.parseInt throws if either tag holds a non-numeric value.
		currentPage = Integer.parseInt(currentPage_str);
		totalPages = Integer.parseInt(totalPages_str);
		
		
		String data = StringUtils.substringBetween(response, "<dataList>", "</dataList>");
		// Splitting on the closing tag leaves the text after the last </news> as a final piece, so
		// the loop stops one short of res.length.
		String[] res = data.split("</news>");
		// items is reused between pages, so it is cleared here and then holds only this response's
		// entries.
		items.clear();
		String title;
		String remoteURL;
		List newslist;
		for (int i = 0; i < res.length - 1; i++) {
			newslist = new ArrayList();
			title = StringUtils.substringBetween(res[i], "<title>", "</title>");
			remoteURL = StringUtils.substringBetween(res[i], "<remoteURL>", "</remoteURL>");
			// The last ten characters of the title are taken as the date. A 25-character title
			// gives a 15-character heading and a 10-character date, and a title shorter than ten
			// characters throws.
			newslist.add(title.substring(0, title.length() - 10));//title
			newslist.add(title.substring(title.length() - 10, title.length()));//date
			newslist.add(remoteURL);//url
			items.add(newslist);
		}
		PageInfo pageInfo = new PageInfo();
		pageInfo.setItems(items);
		pageInfo.setTotalPages(totalPages);
		// The page reported here is the local counter, not the currentPage parsed above.
		pageInfo.setCurrentPage(currentPage13);
		pageInfo.markLoaded();
		
		return pageInfo;
	}

	@Override
	public final String getPrevUrl() {
		String string = "";
		
		// Page 1 has no previous page, so it points at menu_1.jsp again, while page 3 gives
		// menu_2.jsp.
		if(currentPage==1){
			string=1+".jsp";
		}else{
			string = (currentPage-1)+".jsp";
		}
		String prevUrl = "http://203.0.113.12:8080/school/news/jyzn/menu_" + string;
		
		return prevUrl;
	}

	@Override
	public final String getNextUrl() {
		String string1 = "";
		// currentPage and totalPages are compared with equals, so they are objects. Page 2 of 5
		// yields menu_3.jsp, and the last page repeats its own URL.
		if(currentPage.equals(totalPages)){
			string1 = totalPages+".jsp";
		}else{
			string1 = (currentPage+1)+".jsp";
		}
		
		String nextUrl = "http://203.0.113.12:8080/school/news/jyzn/menu_" + string1;
		
		return nextUrl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.notice_content);
		ActivityStack.register(this);

		titleView = (TextView) findViewById(R.id.tvtitle);
		titleView.setText("就业指南");

		backButton = (ImageButton) findViewById(R.id.oa_metting_goback);
		backButton.setOnClickListener(new TrainingHomeClickListener(this));

		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new TrainingItemClickListener(this));
		// setupListView runs after the click listener is attached and before the first load
		// starts.
		setupListView();

		

		ActivityRequest request = new ActivityRequest(
				"http://203.0.113.12:8080/school/news/jyzn/menu_1.jsp");

		// The first load always fetches page 1, which matches the starting value of currentPage13.
		new PagingLoader(this).execute(request);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

}
