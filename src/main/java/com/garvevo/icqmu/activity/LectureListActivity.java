/*
 * Shows a paged list of lecture notices fetched from the campus news server, using an internal or
 * external host depending on ServerConfig. onCreate wires the back button and item clicks, then
 * starts a PagingLoader on page 1. parseResponse scrapes the page number, page total and items out
 * of the response with substring matching and builds a PageInfo. getPrevUrl and getNextUrl build
 * neighbouring page URLs from the inherited currentPage and totalPages, which parseResponse sets.
 * The static loadDirection decides how currentPage5 moves on each parse.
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

public class LectureListActivity extends AbstractPaging{
	private List cachedItems = new ArrayList();
	 
	 /**
	  * The same list object is cleared and refilled on every parse and then handed to the
	  * PageInfo.
	  */
	 List pageItems = new ArrayList();
		
	/**当前页面**/
	private int currentPage5 =1;

	/**
	 * A value of -1 matches neither branch in parseResponse, so the next parse leaves currentPage5
	 * unchanged.
	 */
	static void clearCachedItems() {
		loadDirection = -1;
	}
	private ListView listView;
	private ImageButton backButton;
	

	@Override
	protected final View createItemView(final List items, final int position) {
		  // A fresh row view is inflated on each call. Each item is a list of title at index 0 and
		  // date at index 1, as built in parseResponse.
		  View convertView = LayoutInflater.from(this).inflate(R.layout.oa_metting_list_adapter, null);
			final List newsNode = (List) items.get(position);
			final TextView titleView = (TextView) convertView.findViewById(R.id.oametting_title);
			final TextView dateView = (TextView) convertView.findViewById(R.id.oametting_time);
			titleView.setText((CharSequence) newsNode.get(0));
			dateView.setText((CharSequence) newsNode.get(1));
			return convertView;
	}

	@Override
	protected final PageInfo parseResponse(final String html) {
		// 0 steps back and 1 steps forward, so with currentPage5 at 3 and loadDirection 0 the
		// reported page becomes 2.
		if(loadDirection==0){
			currentPage5=currentPage5-1;
		}
		else if(loadDirection==1){
			currentPage5=currentPage5+1;
		}
		String currentPageStr= StringUtils.substringBetween(html, "<currentPage>", "</currentPage>");
		String pageTotalStr=StringUtils.substringBetween(html, "<pageTotal>", "</pageTotal>");
		// A missing or non-numeric value makes parseInt throw NumberFormatException, and the parse
		// fails.
		currentPage=Integer.parseInt(currentPageStr);
		 totalPages=Integer.parseInt(pageTotalStr);
		 String dataStr = StringUtils.substringBetween(html, "<dataList>", "</dataList>");
		 String[] temp = dataStr.split("</news>");
		 pageItems.clear();
		// The loop stops one short of the last piece of the split.
		for(int i = 0;i < temp.length-1;i++){
			 List OANewsNode = new ArrayList();
			 String title = StringUtils.substringBetween(temp[i], "<title>", "</title>");
			 String remoteURL = StringUtils.substringBetween(temp[i], "<remoteURL>", "</remoteURL>");
			 // The last 10 characters of the title are treated as the date. A 25-character title
			 // gives a name of characters 0 to 14 and a date of 15 to 24. A title shorter than 10
			 // characters throws StringIndexOutOfBoundsException.
			 OANewsNode.add(title.substring(0, title.length()-10));
			 OANewsNode.add(title.substring(title.length()-10, title.length()));
			 OANewsNode.add(remoteURL);
			 pageItems.add(OANewsNode);
		}
		 PageInfo info = new PageInfo();
		 info.setItems(pageItems);
		 info.setTotalPages(totalPages);
		 info.setCurrentPage(currentPage5);
		 info.markLoaded();
		 return info;
	}
	
	@Override
	public final String getPrevUrl() {
		String link = null;
		String prefixUrl = ServerConfig.isInternalNetwork() ? "http://192.168.163.33:8080/campus/news/lecture/menu_" : "http://203.0.113.76:8080/campus/news/lecture/menu_" ;
		// On page 1 the previous link stays on page 1; on page 4 it becomes menu_3.jsp.
		if(currentPage==1){
			link = prefixUrl+1+".jsp";
		}
		else{
			link = prefixUrl+(currentPage-1)+".jsp";
		}
		return link;
	}
	@Override
	public final String getNextUrl() {
		String link = null;
		String prefixUrl = ServerConfig.isInternalNetwork() ? "http://192.168.163.33:8080/campus/news/lecture/menu_" : "http://203.0.113.76:8080/campus/news/lecture/menu_" ;
		// This is a null-safe equality check. On the last page the link stays there; otherwise,
		// with page 2 of 5, it becomes menu_3.jsp.
		if(currentPage == null ? totalPages == null : currentPage.equals(totalPages)){
			link = prefixUrl+totalPages+".jsp";
		}
		else{
			 link = prefixUrl+(currentPage+1)+".jsp";
		}
				
		return link;
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.lecturelist);
		ActivityStack.register(this);
		 /* 绑定返回按钮，并为其加监听*/
		backButton=(ImageButton)findViewById(R.id.oa_metting_goback);
		backButton.setOnClickListener(new LectureListCloseListener(this));
		listView=(ListView)findViewById(android.R.id.list);
		/* 注册点击事件*/
		listView.setOnItemClickListener(new LectureItemClickListener(this));
		setupListView();
		// The first load always requests page 1 from the same host that the URL builders choose.
		PagingLoader loader = new PagingLoader(this);
		if(ServerConfig.isInternalNetwork()){
			ActivityRequest request = new ActivityRequest("http://192.168.163.33:8080/campus/news/lecture/menu_1.jsp");
			loader.execute(request);
		}
		else{
			ActivityRequest request = new ActivityRequest("http://203.0.113.76:8080/campus/news/lecture/menu_1.jsp");
			loader.execute(request);
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		ActivityStack.unregister(this);
	}
}
