/*
 * Shows a paged list of OA reports for the current user, built on AbstractPaging. onCreate signs
 * the user id, builds the page-1 URL and hands it to a PagingLoader. The encrypted reply comes
 * back through parseResponse, which turns each JSON row into an 11-element list and reports the
 * page numbers; createItemView then draws a row from three of those elements. getPrevUrl and
 * getNextUrl move the shared pageNo counter and rebuild the same query, choosing the intranet or
 * public host on each call.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

public class OABGActivity extends AbstractPaging{
	private ListView list;
	private ImageButton backBtn;
	private Button back;
	private String userId= "";
	/**
	 * Row buffer reused across responses: parseResponse clears and refills it and passes this same
	 * list to each PageInfo.
	 */
	List items = new ArrayList();
	private List pageItems = new ArrayList();
	/**
	 * The 1-based page being requested; only getPrevUrl and getNextUrl change it.
	 */
	private int pageNo = 1;
	@Override
	protected final View createItemView(List paramList,
			int paramInt) {
		LayoutInflater fac = LayoutInflater.from(this);
		View view = fac.inflate(R.layout.oa_bg_list_adapter, null);
		// Each row is a list built in parseResponse, so index 7 is Title, 8 is Writer and 10 is
		// WriteTime. The local names do not match: date shows Title and title shows Writer.
		List s = (List)paramList.get(paramInt);
		TextView date = (TextView)view.findViewById(R.id.oabg_title);
		date.setText((CharSequence)s.get(7));
		TextView time = (TextView)view.findViewById(R.id.oabg_time);
		time.setText((CharSequence)s.get(10));
		TextView title = (TextView)view.findViewById(R.id.oabg_read);
		title.setText((CharSequence)s.get(8));
		return view;
	}

	@Override
	protected final PageInfo parseResponse(String paramObject) {
		String result = CryptoUtils.decrypt(paramObject,AppConfig.encryptionKey.getBytes());
		PageInfo pageinfo = new PageInfo();
		
		JSONObject jsonObject ;
		try {
			jsonObject = new JSONObject(result);
			String tableList = jsonObject.getString("tableList");
			JSONArray array = new JSONArray(tableList);
			// If the reply is not valid JSON or lacks tableList, the exception fires before this
			// clear and the previous page's rows are returned unchanged. A failure inside the loop
			// returns the rows parsed so far.
			items.clear();
			
			for(int i=0;i<array.length();i++){
				JSONObject obj  = (JSONObject)(array.get(i));
				// The order of these adds fixes the indices that createItemView reads; inserting a
				// field shifts them.
				List s = new ArrayList();
				s.add(obj.getString("cadtBeginTime"));
				s.add(obj.getString("cadt_cainIDTitle"));
				s.add(obj.getString("cadt_cpdtID"));
				s.add(obj.getString("mainId"));
				s.add(obj.getString("cadtDesc"));
				s.add(obj.getString("cadt_cainID"));
				s.add(obj.getString("cadtID"));
				s.add(obj.getString("Title"));
				s.add(obj.getString("Writer"));
				s.add(obj.getString("DepName"));
				s.add(obj.getString("WriteTime"));
				items.add(s);
			}
			// Page numbers arrive as strings and go through Integer.parseInt, so a non-numeric
			// value throws NumberFormatException out of this method.
			int totalPage = Integer.parseInt(jsonObject.getString("pageCount"));
			pageinfo.setTotalPages(totalPage);
			int current = Integer.parseInt(jsonObject.getString("nowPage"));
			pageinfo.setCurrentPage(current);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		pageinfo.setItems(items);
		// The PageInfo is marked loaded even when parsing failed.
		pageinfo.markLoaded();
		return pageinfo;
	}
	private String URL_REQUEST;
	@Override
	public final String getPrevUrl() {
		// Steps back one page but never below 1: from pageNo 3 the URL asks for page 2, and from 1
		// it stays at 1.
		if(pageNo>1){
			pageNo--;
		}else{
			pageNo = 1;
		}
		String rul = "";
		if(ServerConfig.isIntranet()){
			rul = "http://203.0.113.20:18080/Messages.jsp?Method=60&suinId=" + userId + "&nowPage=" + pageNo + "&pageNum=20";
		}else{
			rul = "http://office.campus.example:18080/Messages.jsp?Method=60&suinId=" + userId + "&nowPage=" + pageNo + "&pageNum=20";
		}
		URL_REQUEST = rul;
		return URL_REQUEST;
	}

	@Override
	public final String getNextUrl() {
		// Advances only while a further page exists, using the totalPages inherited from
		// AbstractPaging. With pageNo 2 and 3 total pages it requests page 3, and a second call
		// requests page 3 again.
		if((pageNo+1)<=totalPages.intValue()){
			pageNo++;
		}
		String rul = "";
		if(ServerConfig.isIntranet()){
			rul = "http://203.0.113.20:18080/Messages.jsp?Method=60&suinId=" + userId + "&nowPage=" + pageNo + "&pageNum=20";
		}else{
			rul = "http://office.campus.example:18080/Messages.jsp?Method=60&suinId=" + userId + "&nowPage=" + pageNo + "&pageNum=20";
		}
		URL_REQUEST = rul;
		return URL_REQUEST;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_bg);
		ActivityStack.register(this);
		backBtn = (ImageButton)findViewById(R.id.oa_bg_goback);
		backBtn.setOnClickListener(new OABGBackListener(OABGActivity.this));
		back = (Button)findViewById(R.id.oa_qs_old);
		back.setOnClickListener(new OABGHistoryClickListener(OABGActivity.this));
		list = (ListView)findViewById(android.R.id.list);
		list.setOnItemClickListener(new OABGItemClickListener(OABGActivity.this));
		setupListView();
		PagingLoader loader = new  PagingLoader(OABGActivity.this);
		// The user id is signed with the shared key and an empty third argument, then used as the
		// suinId parameter. It is set here before any URL is built.
		userId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(),"");
		String url = "";
		// Page size is fixed at 20, and Method=60 is the query used by all three URL builders in
		// this class.
		if(ServerConfig.isIntranet()){
			url = "http://203.0.113.20:18080/Messages.jsp?Method=60&suinId=" + userId + "&nowPage=" + pageNo + "&pageNum=20";
		}else{
			url = "http://office.campus.example:18080/Messages.jsp?Method=60&suinId=" + userId + "&nowPage=" + pageNo + "&pageNum=20";
		}
		URL_REQUEST = url;
		loader.execute(new ActivityRequest(url));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens DocumentManagementActivity and finishes this screen instead of returning to
		// the previous one.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			startActivity(new Intent(OABGActivity.this,DocumentManagementActivity.class));
			finish();
			return true;
			}
		return super.onKeyDown(keyCode, event);
	}
	
}
