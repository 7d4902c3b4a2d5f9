/*
 * Shows a paged list of incoming documents fetched from a remote server and lets the user step
 * through the pages. onCreate builds a signed first-page URL and hands it to a PagingLoader. Each
 * encrypted reply goes to parseResponse, which decrypts it and turns the JSON into eight-field row
 * lists, recording the current and total page counts. createItemView renders those rows, and
 * getPrevUrl/getNextUrl build the neighbouring page URLs by rewriting the page number in the
 * stored URL. The back key opens DocumentManagementActivity in place of the usual pop.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OASWActivity extends AbstractPaging {
	private ImageButton goBackButton;
	private ListView view;
	private Button oldButton;
	private String url = "";
	/**
	 * Shared by every parse: parseResponse clears and refills it, so it holds only the rows of the
	 * page parsed most recently.
	 */
	List mainlist = new ArrayList();
	private List fslist = new ArrayList();
	/**
	 * Starts at 1 so the URL built in onCreate asks for page 1; after each parse it holds the page
	 * number the server reported.
	 */
	private int currentPage8 = 1;
	@Override
	protected final View createItemView(List items, int position) {
		View v = LayoutInflater.from(this).inflate(R.layout.oa_sw_list_adapter, null);
		// Each item is the eight-string list built in parseResponse, where index 7 is
		// acceptFileTitle and index 6 is acceptFileTime.
		List item=(List)items.get(position);
		TextView t3 = (TextView)v.findViewById(R.id.oasw_title);
		t3.setText((CharSequence)item.get(7));
		TextView t4 = (TextView)v.findViewById(R.id.oasw_time);
		t4.setText((CharSequence)item.get(6));
		// The status label does not depend on the item: every row gets the same fixed text in red.
		TextView t5 = (TextView)v.findViewById(R.id.oasw_read);
		t5.setText("未处理");
		t5.setTextColor(Color.RED);

		return v;
	}
	@Override
	protected final PageInfo parseResponse(String response){
		// The reply is decrypted with the app-wide key before any JSON parsing, so an
		// undecryptable reply reaches the JSON step as whatever decrypt returns.
		String result = CryptoUtils.decrypt(response,
				AppConfig.encryptionKey.getBytes());

		try {

			JSONObject jsobj=new JSONObject(result);
			// tableList is read as text and parsed a second time into a JSONArray.
			String tmpArray = jsobj.getString("tableList");
			JSONArray jsArray = new JSONArray(tmpArray);
			// Clearing first keeps rows from an earlier page out of the new PageInfo.
			mainlist.clear();
			for (int i = 0; i < jsArray.length(); i++) {
				JSONObject jsObject = (JSONObject) jsArray.get(i);
								
				// The order of these adds fixes the indexes that createItemView reads, so
				// reordering them changes which fields are shown.
				List items=new ArrayList();
				items.add(jsObject.getString("cadtID"));
				items.add(jsObject.getString("cadt_cainID"));
				items.add(jsObject.getString("mainId"));
				items.add(jsObject.getString("cadt_cpdtID"));
				items.add(jsObject.getString("cadtDesc"));
				items.add(jsObject.getString("Writer"));
				items.add(jsObject.getString("acceptFileTime"));
				items.add(jsObject.getString("acceptFileTitle"));
				
				mainlist.add(items);

			}
			// If a JSONException is thrown earlier, these two lines are skipped: the page numbers
			// keep their old values and mainlist may hold only the rows added before the failure,
			// yet a loaded PageInfo is still returned.
			currentPage8 = Integer.parseInt(jsobj.getString("nowPage"));
			// totalPages is inherited from AbstractPaging.
			totalPages = Integer.parseInt(jsobj.getString("pageCount"));

		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		PageInfo pageInfo = new PageInfo();
		pageInfo.setItems(mainlist);
		pageInfo.setTotalPages(totalPages);
		pageInfo.setCurrentPage(currentPage8);;
		pageInfo.markLoaded();
		return pageInfo;
	}
	@Override
	public final String getPrevUrl(){
		// This works only because url keeps the "&nowPage=1&" it was built with in onCreate; for
		// example, with currentPage8 = 3 the segment becomes "&nowPage=2&".
		return url.replace("&nowPage=1&", "&nowPage=" + (currentPage8 - 1) + "&");
		
	}
	@Override
	public final String getNextUrl(){
		// For example, with currentPage8 = 4 the segment "&nowPage=1&" becomes "&nowPage=5&"; the
		// page-size parameter after it is left unchanged.
		return url.replace("&nowPage=1&", "&nowPage=" + (currentPage8 + 1) + "&");
		
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_sw);

		// Paired with the unregister call in onDestroy.
		ActivityStack.register(this);
		
		List flist = new ArrayList();
		flist.add("关于印发《2012年重庆市治理教育乱收费工作要点》的通知");
		flist.add("各区县（自治县）治理教育乱收费工作领导小组办公室，各高等院校、委直属单位：按照重庆市治理教育乱收费工作领导小组2012年第一次成员单位工作会议决定，现将《2012年重庆市治理教育乱收费工作要点》印发给你们，请结合实际，认真贯彻落实。");		
		fslist.add(flist);
		
		List flist1 = new ArrayList();
		flist1.add("关于做好2011年秋季开学准备工作的通知  ");
		flist1.add("各中学、中心学校、中心小学，九年一贯制学校，市区各小学，育才学校，各民办学校：2011年秋季开学工作在即，为进一步规范全市中小学、幼儿园的办学行为和管理行为，保证新学期开学工作顺利进行和教学秩序的安全稳定，根据市教育局《关于做好中小学学期结束及暑假工作的通知》（桐教字〔2011〕72号）精神，现就2011年秋季开学准备工作的有关事项通知如下：一、认真做好开学常规工作。各校要在开学前组织召开领导班子和全体教职工会议，对开学工作进行认真研究，明确工作任务，落实具体要求，确保9月1日正式上课。要结合学校实际，拟定新学期各项工作计划。要按照国家课程标准，科学拟定教学计划，开齐课程，开足课时。要加强校园环境卫生整洁，美化、净化校园环境。要通过开学典礼、悬挂横幅、张贴标语等形式，营造新学期开学氛围。要以控流防辍为重点，确保每一名适龄儿童、少年按时入学。要进一步关注“留守儿童”的教育与管理，充分发挥留守儿童活动之家的作用。要加强中小学的学籍管理，按照有关文件要求，及时做好新学期学生电子学籍的变动工作。");
		fslist.add(flist1);
		
		List flist2 = new ArrayList();
		flist2.add("关于转发教育部《关于修改和废止部分规章的决定》");
		flist2.add("近日，重庆市教育委员会转发了教育部《关于修改和废止部分规章的决定》和《关于废止和宣布失效一批规范性文件的通知》，为便于工作开展，现转发你们。废止和宣布失效的规章和规范性文件不得再作为行政管理或学校管理依据。请相关单位按照上级文件精神，结合学院实际，及时做好规章制度的“废、改、立”工作。");
		fslist.add(flist2);

		goBackButton=(ImageButton)findViewById(R.id.oa_sw_goback);
		goBackButton.setOnClickListener(new OASWFinishListener(this));		
		oldButton=(Button)findViewById(R.id.oa_sw_old);
		oldButton.setOnClickListener(new OASWHistoryClickListener(this));	

		view = (ListView) findViewById(android.R.id.list);

		view.setOnItemClickListener(new OASWItemClickListener(this));		
		// The list is prepared before the loader starts, so the first parsed page has a list to
		// fill.
		setupListView();
		
		PagingLoader task = new PagingLoader(this);
		// The user id is signed with the app key and an empty third argument, and the result is
		// sent as suinId.
		String signuserid = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), "");
		// Both hosts use the same path and query; only the server address depends on
		// ServerConfig.isIntranet().
		if(ServerConfig.isIntranet()){
			url = "http://203.0.113.60:18080/Messages.jsp?Method=80&suinId="+signuserid+"&nowPage="+currentPage8+"&pageNum=20";
		}else{
			url = "http://oa.university.example:18080/Messages.jsp?Method=80&suinId="+signuserid+"&nowPage="+currentPage8+"&pageNum=20";
		}
		
		// The request runs through the PagingLoader, and its reply comes back into parseResponse.
		task.execute(new ActivityRequest(url));
		

		
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		ActivityStack.unregister(this);
	}	
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back opens DocumentManagementActivity and finishes this screen, and returns true so the
		// default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mainIntent = new Intent(this, DocumentManagementActivity.class);
			startActivity(mainIntent);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
