/*
 * Shows a paged list of request items for the current user and reacts to back, history and row
 * clicks through separate listener classes. onCreate signs the user id once, keeps it in
 * encryptUserId and starts a PagingLoader on a Method=40 URL for page 1. parseResponse decrypts
 * each response and turns every JSON entry into an eleven-element row. It takes the total and
 * current page numbers from the response itself. getPrevUrl and getNextUrl move the page counter
 * before rebuilding the URL from encryptUserId. The hardware back key opens
 * DocumentManagementActivity instead of the default back behaviour.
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
import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OAQSActivity extends AbstractPaging {
	private ImageButton backButton;
	private Button oldButton;
	private ListView listView;
	/**
	 * Rows of the last parsed page, reused and cleared on each parse.
	 */
	List rows = new ArrayList();
	private List cacheList = new ArrayList();
	private String requestUrl = "";
	/**
	 * Kept so the prev/next URLs can be rebuilt without signing the user id again.
	 */
	private String encryptUserId;
	/**
	 * 1-based page number, changed when a prev/next URL is requested.
	 */
	private int page = 1;
	
	@Override
	protected final View createItemView(List items, int position) {

		View view = LayoutInflater.from(this).inflate(R.layout.oa_qs_list_adapter, null);
		List rows = (List) items.get(position);
		// Row indices follow parseResponse: 7 is Title, 10 WriteTime and 8 Writer, the last shown
		// in the oaqs_read view.
		String title = (String) rows.get(7);
		TextView text1 = (TextView) view.findViewById(R.id.oaqs_title);
		text1.setText(title);

		String time = (String) rows.get(10);
		TextView text2 = (TextView) view.findViewById(R.id.oaqs_time);
		text2.setText(time);

		String ok = (String) rows.get(8);
		TextView text3 = (TextView) view.findViewById(R.id.oaqs_read);
		text3.setText(ok);

		return view;
	}

	@Override
	protected final PageInfo parseResponse(String content) {

		String respon = content;
		// 解密
		String key1 = AppConfig.encryptionKey;
		respon = CryptoUtils.decrypt(respon, key1.getBytes());
		
		PageInfo pageSample = new PageInfo();

		try {
			JSONObject jsonObject_VALUE = new JSONObject(respon); // 值转化成JSONObject形式

			String tableList = jsonObject_VALUE.getString("tableList"); 
			JSONArray jsona = new JSONArray(tableList);
			// Cleared only after tableList parsed; a failure inside the loop leaves the rows
			// collected so far.
			rows.clear();

			for (int j = 0; j < jsona.length(); j++) {
				JSONObject joj = (JSONObject) jsona.get(j);
				List row = new ArrayList();
				row.add(joj.getString("cadtBeginTime"));//0
				row.add(joj.getString("cadt_cainIDTitle"));//1
				row.add(joj.getString("cadt_cpdtID"));//2
				row.add(joj.getString("mainId"));//3
				row.add(joj.getString("cadtDesc"));//4
				row.add(joj.getString("cadt_cainID"));//5
				row.add(joj.getString("cadtID"));
				row.add(joj.getString("Title"));//7
				row.add(joj.getString("Writer"));//8
				row.add(joj.getString("DepName"));//9
				row.add(joj.getString("WriteTime"));//10
					
				rows.add(row);
			}
			// Both numbers must be digit strings; on a JSON error these two setters are skipped
			// and the PageInfo keeps whatever defaults it has.
			pageSample.setTotalPages(Integer.parseInt(jsonObject_VALUE.getString("pageCount")));
			pageSample.setCurrentPage(Integer.parseInt(jsonObject_VALUE.getString("nowPage")));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		pageSample.setItems(rows);
		pageSample.markLoaded();

		return pageSample;
	}
	
	

	@Override
	public final String getPrevUrl() {
		// Clamped at 1: from page 1 the previous URL asks for page 1 again. Example: page 4
		// becomes 3 and the URL carries nowPage=3.
		if (page > 1) {
			page = page - 1;
		} else {
			page = 1;
		}
		if (ServerConfig.isIntranet()) {
			requestUrl = "http://203.0.113.10:18080/Messages.jsp?Method=40&suinId="
					+ encryptUserId + "&nowPage=" + page + "&pageNum=20";
		} else {
			requestUrl = "http://oa.university.example:18080/Messages.jsp?Method=40&suinId="
					+ encryptUserId + "&nowPage=" + page + "&pageNum=20";
		}
		return requestUrl;
	}

	@Override
	public final String getNextUrl() {
		// totalPages is inherited and set from the last parsed response; from the last page the
		// counter stays put. Example: page 3 of 3 requests page 3 again.
		if (page + 1 <= totalPages) {
			page = page + 1;
		}
		if (ServerConfig.isIntranet()) {
			requestUrl = "http://203.0.113.10:18080/Messages.jsp?Method=40&suinId="
					+ encryptUserId + "&nowPage=" + page + "&pageNum=20";
		} else {
			requestUrl = "http://oa.university.example:18080/Messages.jsp?Method=40&suinId="
					+ encryptUserId + "&nowPage=" + page + "&pageNum=20";
		}
		return requestUrl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.oa_qs);
		ActivityStack.register(this);
		backButton = (ImageButton) findViewById(R.id.oa_qs_goback);
		backButton.setOnClickListener(new QSBackListener(OAQSActivity.this));
		oldButton = (Button) findViewById(R.id.oa_qs_old);
		oldButton.setOnClickListener(new QSHistoryClickListener(OAQSActivity.this));
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new QSItemClickListener(OAQSActivity.this));
		setupListView();
		
		
		PagingLoader pager = new PagingLoader(this);
		String userId = AppConfig.userId;
		// 加密
		String key1 = AppConfig.encryptionKey;
		// An empty extra value is signed with the user id; the result is stored for every later
		// URL.
		encryptUserId = CryptoUtils.sign(userId, key1.getBytes(), "");
		if(ServerConfig.isIntranet()){
			requestUrl="http://203.0.113.10:18080/Messages.jsp?Method=40&suinId="+encryptUserId+"&nowPage="+page+"&pageNum=20";  
		}else{
			requestUrl="http://oa.university.example:18080/Messages.jsp?Method=40&suinId="+encryptUserId+"&nowPage="+page+"&pageNum=20";
		}
		pager.execute(new ActivityRequest(requestUrl));
		
	}

	 @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    ActivityStack.unregister(this);
	  }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to DocumentManagementActivity and finishes this screen; all other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, DocumentManagementActivity.class);
			startActivity(i);
			OAQSActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



}
