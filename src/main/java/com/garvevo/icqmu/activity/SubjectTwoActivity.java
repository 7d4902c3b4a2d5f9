/*
 * Shows a paged list of entries whose request carries the dataid extra from the launching Intent;
 * each row is shown as its code followed by its name. parseResponse fills the shared items list
 * with [tab_id, tab_xk_name, tab_xk_code] rows and records the page bounds. getPrevUrl and
 * getNextUrl keep the page counter within 1 and totalPages and rebuild the Method=2 URL.
 * showOptionsPopup opens a two-option dialog whose listeners receive this activity and the popup.
 * The back key returns to SubjectActivity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
 * 正高级专家-学科类别-详细
 */
public class SubjectTwoActivity extends AbstractPaging {
	// 声明控件对象
	private ImageButton backButton;
	
	private ListView listView;
	private  int pageSize = 15;
	/**
	 * 页面传值
	 */
	String dataId;
	
	/**
	 * Rows are [tab_id, tab_xk_name, tab_xk_code], replaced wholesale on each response.
	 */
	List items = new ArrayList();
	/** 页号  */
	private int page = 1;
	private String url;
	/**
	 * 选中的单选按钮的值
	 */
	int index;
	/**
	 * 选中的单选按钮的值
	 */
	String dcodings = "0";
	
	@Override
	protected final View createItemView(List items, int position) {
		View resourceview = LayoutInflater.from(this).inflate(R.layout.tea_xueke_two_list_adapter, null);
		List list =  (List) items.get(position);
		TextView record = ((TextView) resourceview.findViewById(R.id.tea_xueke_title));
		// Shows the code, three spaces, then the name. A row with code "C" and name "N" renders as
		// "C   N".
		record.setText((CharSequence) (list.get(2)+"   "+list.get(1)));
		return resourceview;
	};

	@Override
	protected final PageInfo parseResponse(String content) {
		PageInfo pageInfo = new PageInfo();
		try {
			JSONObject orge_json_root = new JSONObject(content);
			this.currentPage = Integer.parseInt(orge_json_root.getString("nowPage"));
			// Updated before the success check. A non-numeric value throws NumberFormatException,
			// which is not caught below.
			this.totalPages = Integer.parseInt(orge_json_root.getString("pageCount"));

			this.items.clear();
			List list ;
			String sub_code = orge_json_root.getString("sub_code");
			// Only sub_code "1" fills items. Otherwise the list stays empty and the toast below
			// fires.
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
				Toast.makeText(SubjectTwoActivity.this, "没有记录", Toast.LENGTH_SHORT).show();		
			}
		} catch (JSONException e) {
			// Rows added before a missing field stay in items and are still returned with the
			// page.
			e.printStackTrace();
		}
		pageInfo.setItems(this.items);
		pageInfo.markLoaded();
		return pageInfo;
	}

	@Override
	public final String getPrevUrl() {
		// Decrements toward 1 but never below it, so Prev on the first page reloads page 1.
		if(page>1)
		{
			page--;
		}else{
			page = 1;
		}
		 if(ServerConfig.isTestServer()){
			 url = "http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=2&nowPage="+ page+"&pageNum="+pageSize +"&id="+dataId;
		 }else{
			 url = "http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=2&nowPage="+ page+"&pageNum="+pageSize +"&id="+dataId;
		 }
		return url;
	}

	@Override
	public final String getNextUrl() {
		// With totalPages 5, page 5 stays 5 and page 4 becomes 5. The value comes from the last
		// parsed response.
		if( page+1<=this.totalPages){
			page++;
		}

		 if(ServerConfig.isTestServer()){
			 url = "http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=2&nowPage="+ page+"&pageNum="+pageSize +"&id="+dataId;
		 }else{
			 url = "http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=2&nowPage="+ page+"&pageNum="+pageSize +"&id="+dataId;
		 }
		return url;
	}
	
	/**
	 * 弹出层
	 */
	public final void showOptionsPopup() {

		WindowManager manager = getWindowManager();
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupview = layoutInflater.inflate(R.layout.tea_pop, null,false); // 引入弹窗布局
		Display display = manager.getDefaultDisplay();
		// On a 1080×1920 display this gives 1040×960: 1920/10 = 192, and 192 × 5 = 960.
		int popupWidth = display.getWidth()-40; // 弹窗的宽度
		int popupHeight = display.getHeight() / 10 * 5;
		final PopupWindow popup = new PopupWindow(popupview, popupWidth,popupHeight, true);
		RadioButton radio_A = (RadioButton)popupview.findViewById(R.id.tea_pop_radioButton1);
		RadioButton radio_B = (RadioButton)popupview.findViewById(R.id.tea_pop_radioButton2);
		// Both radio buttons and both popup buttons get listeners bound to this activity. The
		// dismiss and commit listeners also get the popup, so they can act on this instance.
		radio_A.setOnClickListener(new SubjectTwoSetZeroClickListener(this));
		
		radio_B.setOnClickListener(new SubjectTwoSetOneClickListener(this));
		
		Button btnDel = (Button) popupview.findViewById(R.id.dbtnOkdel);
		btnDel.setOnClickListener(new SubjectTwoPopupDismissListener(this,popup));
		
		// 提交选择
		Button btnCommit = (Button) popupview.findViewById(R.id.dbtnOkCommit);
		btnCommit.setOnClickListener(new SubjectTwoOpenTeaClickListener(this,popup));

		// The popup is centered in the window that holds the tea_pop_kit view, so that view must
		// exist in tea_xueke_two_mian.
		popup.showAtLocation((View) findViewById(R.id.tea_pop_kit), Gravity.CENTER, 0,0);

	}
	
	/**
	 * 页面起始
	 * */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tea_xueke_two_mian);
		
		ActivityStack.register(this);
		
		Intent intent = getIntent();
		// The same "dataid" key is what SubjectTeaActivity sends back on its back key, so
		// returning from there restores this list's id.
		dataId =  intent.getStringExtra("dataid");
		
		backButton = (ImageButton) this.findViewById(R.id.tea_xueke_two_goback);
		
		backButton.setOnClickListener(new SubjectTwoCloseClickListener(this));
		
		listView = (ListView) this.findViewById(android.R.id.list);
		listView.setOnItemClickListener(new SubjectTwoItemClickListener(this));
		
		
		this.setupListView();
		PagingLoader loader = new PagingLoader(this);
		if(ServerConfig.isTestServer()){
			url = "http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=2&nowPage="+ page+"&pageNum="+pageSize +"&id="+dataId;
		}else{
			url = "http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=2&nowPage="+ page+"&pageNum="+pageSize +"&id="+dataId;
		}
		loader.execute(new ActivityRequest(url));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
	/**
	 * 回退事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// SubjectActivity is started without extras because its requests depend only on its
			// own page counter.
			Intent intent = new Intent(SubjectTwoActivity.this,SubjectActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
