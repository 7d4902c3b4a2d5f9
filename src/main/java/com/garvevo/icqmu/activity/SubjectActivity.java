/*
 * Shows a paged list of entries loaded as JSON and displays the name of each row. onCreate builds
 * the first request for page 1 and hands it to a PagingLoader. parseResponse turns each response
 * into rows in the shared items list and records currentPage and totalPages. getPrevUrl and
 * getNextUrl then move the page counter within those bounds and rebuild the request URL for the
 * same endpoint. The host comes from ServerConfig.isTestServer() each time a URL is built.
 */
package com.garvevo.icqmu.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正高级专家-申报类型
 */
public class SubjectActivity extends AbstractPaging {

	private ImageButton backButton;
	
	private ListView listView;
	private String url;
	
	/**
	 * Sent as the pageNum query parameter in every URL this class builds, next to the current page
	 * number.
	 */
	private  int pageSize = 15;
	/**
	 * Holds one List per row: index 0 is tab_id, 1 is tab_xk_name and 2 is tab_xk_code. It is
	 * cleared on each response, so it only ever holds the page parsed last.
	 */
	List items = new ArrayList();
	/** 页号 */
	private int page = 1;
	
	@Override
	protected final View createItemView(List items, int position) {
		// A fresh row view is inflated on every call and only element 1 of the row is shown; the
		// cast below holds because parseResponse stores Strings from getString.
		View resourceview = LayoutInflater.from(this).inflate(R.layout.tea_xueke_list_adapter, null);
		List list =  (List)items.get(position);
		TextView record = ((TextView) resourceview.findViewById(R.id.tea_xueke_title));
		record.setText((CharSequence) list.get(1));
		return resourceview;
	};

	@Override
	protected final PageInfo parseResponse(String content) {
		PageInfo pageInfo = new PageInfo();
		try {
			JSONObject orge_json_root = new JSONObject(content);
			// These inherited fields are updated before the success check, so totalPages also
			// changes when sub_code is not "1". A non-numeric value throws NumberFormatException,
			// which the JSONException handler below does not catch.
			this.currentPage = Integer.parseInt(orge_json_root.getString("nowPage"));
			this.totalPages = Integer.parseInt(orge_json_root.getString("pageCount"));

			// Clearing first means a response without rows shows an empty list, not the previous
			// page.
			this.items.clear();
			List list ;
			String sub_code = orge_json_root.getString("sub_code");
			// Only sub_code "1" produces rows and page numbers in pageInfo. Any other value leaves
			// items empty, which triggers the "没有记录" toast below.
			if(sub_code != null && sub_code.equals("1"))
			{
				JSONArray ads_array = orge_json_root.getJSONArray("dataList");
				for (int i = 0; i < ads_array.length(); i++) {
					JSONObject ads = (JSONObject) ads_array.get(i);
					list = new ArrayList();
					list.add(ads.getString("tab_id"));
					list.add(ads.getString("tab_xk_name"));
					list.add(ads.getString("tab_xk_code"));
					this.items.add(list);
				}
				
				pageInfo.setTotalPages(Integer.parseInt(orge_json_root.getString("pageCount")));
				pageInfo.setCurrentPage(Integer.parseInt(orge_json_root.getString("nowPage")));
				
			}
			if(this.items.size()==0)
			{
				Toast.makeText(SubjectActivity.this, "没有记录", Toast.LENGTH_SHORT).show();		
			}
		} catch (JSONException e) {
			// If a field is missing partway through dataList, rows parsed before it stay in items
			// and are still returned below.
			e.printStackTrace();
		}
		// pageInfo receives the field list itself, so later clears also empty the list held by
		// this PageInfo.
		pageInfo.setItems(this.items);
		pageInfo.markLoaded();
		return pageInfo;
	}

	@Override
	public final String getPrevUrl() {
		// Decrements but never goes below 1. For example, page 3 becomes 2, and page 1 stays 1,
		// which reloads the first page.
		if(page>1)
		{
			page--;
		}else{
			page = 1;
		}
		 if(ServerConfig.isTestServer()){
			 System.out.println("上http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize);
			 url = "http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize;
		 }else{
			 System.out.println("上http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize);
			 url = "http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize;
		 }
		return url;
	}

	@Override
	public final String getNextUrl() {
		// Advances only while a later page exists. With totalPages 4, page 2 becomes 3, and page 4
		// stays 4, which refetches the last page.
		if( page+1<=this.totalPages)
		{
			page++;
		}
		
		if(ServerConfig.isTestServer()){
			System.out.println("下http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize);
			url = "http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize;
		}else{
			System.out.println("下http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize);
			url = "http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize;
		}
		return url;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tea_xueke_mian);
		
		
		// Registered here and unregistered in onDestroy, so the stack holds this activity only
		// while it is alive.
		ActivityStack.register(this);
		
			
		backButton = (ImageButton) this.findViewById(R.id.tea_xueke_goback);
		
		backButton.setOnClickListener(new SubjectCloseClickListener(this));
		
		listView = (ListView) this.findViewById(android.R.id.list);
		listView.setOnItemClickListener(new SubjectItemClickListener(this));
		
		
		this.setupListView();
		PagingLoader loader = new PagingLoader(this);
		if(ServerConfig.isTestServer()){
			// The first load uses page 1 directly instead of calling getNextUrl, so the counter is
			// not advanced by the initial request.
			url = "http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize;
		}else{
			url = "http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=1&nowPage="+ page+"&pageNum="+pageSize;
		}
		loader.execute(new ActivityRequest(url));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back finishes the activity and still passes the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
