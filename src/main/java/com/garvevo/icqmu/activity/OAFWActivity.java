/*
 * Shows a paged list of dispatch documents fetched from the OA server and opens the selected one.
 * onCreate signs the user id into suinId, builds the Method=20 URL for page 1 and starts a
 * PagingLoader. parseResponse decrypts each reply and turns its tableList into 12-string rows in
 * the shared items list, which createItemView then renders. getPrevUrl and getNextUrl move
 * currentPage7 and rebuild the same URL. openDispatchInfo decrypts a second reply of dispatch word
 * names and ids and starts OAFWInfoActivity for the row at selectedIndex.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OAFWActivity extends AbstractPaging {
	
	private ListView listView;
	private ImageButton backButton;
	private Button oldButton;
	/** 请求的地址 */
	String url = "";
	/**
	 * Index into items of the row to open; openDispatchInfo reads it, and because items holds only
	 * the latest page it is a position on that page.
	 */
	int selectedIndex;
	/** 保存所有的公共信息 */
	List items = new ArrayList();
	/**
	 * Sent as pageNum in every list URL built by this class.
	 */
	private int pageSize = 20;
	/**
	 * 1-based page number sent as nowPage; it starts at 1 for onCreate and is moved by getPrevUrl
	 * and getNextUrl before they build their URL.
	 */
	private int currentPage7 = 1;
	/**
	 * Signed user id, set in onCreate before the first URL is built and reused unchanged for every
	 * later page URL.
	 */
	private String suinId = "";
	
	@Override
	protected View createItemView(List items, int position) {
		
		// A new row view is inflated on every call, with no reuse of earlier views.
		View overView = LayoutInflater.from(this).inflate(R.layout.oa_fw_list_adapter, null);
		// Each entry is a row list built by parseResponse: index 11 is dispatchTitle, 2 is
		// WriteTime and 6 is Writer.
		List item = (List) items.get(position);

		/** 公文标题 */
		TextView gonwenTitle = (TextView) overView.findViewById(R.id.oafw_title);
		gonwenTitle.setText((CharSequence) item.get(11));

		/** 时间 */
		TextView msgTime = (TextView) overView.findViewById(R.id.oafw_time);
		msgTime.setText((CharSequence) item.get(2));

		/**来自 */
		TextView msgFrom = (TextView) overView.findViewById(R.id.oafw_lgr);
		msgFrom.setText((CharSequence) item.get(6));

		return overView;
		

	}

	@Override
	protected PageInfo parseResponse(String jsonMsg) {

		PageInfo pageInfo = new PageInfo();

		// The reply body is encrypted and must be decrypted with AppConfig.encryptionKey before it
		// can be parsed as JSON.
		jsonMsg = CryptoUtils.decrypt(jsonMsg, AppConfig.encryptionKey.getBytes());

		try {
			JSONObject jsObject = new JSONObject(jsonMsg);

			Log.i("longMsg", jsonMsg);

			String newsList1 = jsObject.getString("tableList");

			JSONArray jsonArray = new JSONArray(newsList1);
			
			// Clearing first makes items hold only the page just loaded, so row positions restart
			// at 0 on every page.
			items.clear();
			
			for (int i = 0; i < jsonArray.length(); i++) {


				JSONObject singleData = (JSONObject) jsonArray.get(i);
				
				// The add order fixes the indexes read elsewhere: 2 WriteTime, 6 Writer, 7 mainId,
				// 9 cadt_cainID, 11 dispatchTitle.
				List list = new ArrayList();
				list.add(singleData.getString("cadtBeginTime"));
				list.add(singleData.getString("cadt_cpdtIDTitle"));
				list.add(singleData.getString("WriteTime"));
				list.add(singleData.getString("cadt_cainIDTitle"));
				list.add(singleData.getString("cadt_cpdtID"));
				list.add(singleData.getString("DepName"));
				list.add(singleData.getString("Writer"));
				list.add(singleData.getString("mainId"));
				list.add(singleData.getString("cadtDesc"));
				list.add(singleData.getString("cadt_cainID"));
				list.add(singleData.getString("cadtID"));
				list.add(singleData.getString("dispatchTitle"));
				
				items.add(list);

			}

			// pageCount and nowPage arrive as JSON strings and are parsed to int here.
			String pageCount = jsObject.getString("pageCount");
			pageInfo.setPageCount(Integer.parseInt(pageCount));
			
			String nowPage = jsObject.getString("nowPage");
			pageInfo.setNowPage(Integer.parseInt(nowPage));

		} catch (JSONException e) {
			// On a JSON error the exception is only printed; the PageInfo is still returned,
			// holding whatever rows were added before the failure.
			e.printStackTrace();
		}

		// The PageInfo is given the activity's own items list, the same list that createItemView
		// and openDispatchInfo read.
		pageInfo.setItems(items);
		pageInfo.refresh();

		return pageInfo;
		

	}

	@Override
	public String getPrevUrl() {
		// Steps back one page but never below 1: from page 3 the URL asks for page 2, and from
		// page 1 it asks for page 1 again.
		if(currentPage7>1){
			currentPage7--;
		}else{
			currentPage7 = 1;
		}
		// ServerConfig.isIntranet() picks the internal or the external host; the Method=20 query
		// is otherwise identical to the one built in onCreate and getNextUrl.
		if(ServerConfig.isIntranet()){
			url= "http://203.0.113.60:18080/Messages.jsp?Method=20&suinId="+ suinId +"&nowPage="+ currentPage7 +"&pageNum="+ pageSize +"";
		}else{
			url= "http://oa.campus.example:18080/Messages.jsp?Method=20&suinId="+ suinId +"&nowPage="+ currentPage7 +"&pageNum="+ pageSize +"";
		}
		return url;
	}
	
	/** 打开发文信息 */
	public Map openDispatchInfo(String jsonMsg){
		// SUCCESS is set to "0" once OAFWInfoActivity has been started and to "1" if anything in
		// the try block throws.
		Map resultMap = new HashMap();
		
		try {
			// This reply carries a tableList of dispatch word entries, each with a
			// dispatchWordName and a dispatchWordID.
			jsonMsg = CryptoUtils.decrypt(jsonMsg, AppConfig.encryptionKey.getBytes());
			Log.i("longMsg", "sms=" + jsonMsg);
			JSONObject jsObject = new JSONObject(jsonMsg);
			String tableList = jsObject.getString("tableList");
			
			/** 保存下拉框Name*/
			List spinnerNames = new ArrayList<String>();
			/** 保存下拉框ID*/
			List spinnerIds = new ArrayList<String>();
			
			JSONArray jsonArray = new JSONArray(tableList);
			// Names and ids are appended in step, so name i belongs to id i in the lists passed
			// on.
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject singleData = (JSONObject) jsonArray.get(i);

				spinnerNames.add(singleData.getString("dispatchWordName"));
				spinnerIds.add(singleData.getString("dispatchWordID"));
			}
			
			// A selectedIndex past the end of the current page throws here, and the catch turns
			// that into SUCCESS "1".
			List item = (List) items.get(selectedIndex);
			
			Intent intent = new Intent(this,OAFWInfoActivity.class);
			intent.putExtra("mainId", (String) item.get(7));
			intent.putExtra("cadt_cainID", (String) item.get(9));
			// Both lists were created as ArrayList, so these casts hold.
			intent.putStringArrayListExtra("spinnerList", (ArrayList<String>) spinnerNames);
			intent.putStringArrayListExtra("spinnerListID", (ArrayList<String>) spinnerIds);
			startActivity(intent);
			resultMap.put("SUCCESS","0");
		} catch (Exception e) {
			resultMap.put("SUCCESS","1");
		}
		return resultMap;
	}
	
	@Override
	public String getNextUrl() {
		// Advances only while the next page is within the inherited totalPages; with totalPages 5
		// on page 5 the URL keeps nowPage=5.
		if((currentPage7+1)<=totalPages){
			currentPage7++;
		}
		if(ServerConfig.isIntranet()){
			url= "http://203.0.113.60:18080/Messages.jsp?Method=20&suinId="+ suinId +"&nowPage="+ currentPage7 +"&pageNum="+ pageSize +"";
		}else{
			url= "http://oa.campus.example:18080/Messages.jsp?Method=20&suinId="+ suinId +"&nowPage="+ currentPage7 +"&pageNum="+ pageSize +"";
		}
		return url;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.oa_fw);
		
		ActivityStack.register(this);
		
		/** 初始化控件 */
		backButton = (ImageButton) findViewById(R.id.oa_fw_goback);
		backButton.setOnClickListener(new OAFWBackListener(OAFWActivity.this));
		oldButton = (Button) findViewById(R.id.oa_fw_old);
		oldButton.setOnClickListener(new OAFWHistoryListener(OAFWActivity.this));
		listView = (ListView) findViewById(android.R.id.list);
		
		listView.setOnItemClickListener(new OAFWItemClickListener(OAFWActivity.this));
		/** 设置数据源 */
		setupListView();
		
		PagingLoader loader = new PagingLoader(OAFWActivity.this);
		
		// suinId must be set before the URL below, since every list URL embeds it; the sign call
		// here gets an empty third argument.
		suinId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), "");

		if(ServerConfig.isIntranet()){
			url= "http://203.0.113.60:18080/Messages.jsp?Method=20&suinId="+ suinId +"&nowPage="+ currentPage7 +"&pageNum="+ pageSize +"";
		}else{
			url= "http://oa.campus.example:18080/Messages.jsp?Method=20&suinId="+ suinId +"&nowPage="+ currentPage7 +"&pageNum="+ pageSize +"";
		}
		
		// Starts loading page 1 with the URL built just above.
		loader.execute(new ActivityRequest(url));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from ActivityStack, pairing with the register call in onCreate.
		ActivityStack.unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts DocumentManagementActivity and finishes this screen instead of letting the
		// key go to the default handler, and returns true to consume it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this,DocumentManagementActivity.class));
			this.finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
}
