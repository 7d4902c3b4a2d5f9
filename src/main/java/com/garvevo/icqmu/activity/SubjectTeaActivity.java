/*
 * Shows a paged list of people filtered by the codeId and type extras from the launching Intent.
 * parseResponse flattens each JSON record into a 24-string row, turning several "1"/other flags
 * into fixed Chinese labels. createItemView shows only the name in each row. showDetailPopup pairs
 * elements 1 to 23 of a chosen row with 23 fixed titles in a popup list. Paging works as in the
 * sibling activities: the page counter moves within totalPages and the Method=3 URL is rebuilt.
 * The back key reopens SubjectTwoActivity with the stored dataId.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.asynctask.StringListBinder;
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
 * 正高级专家-导师
 *
 */
public class SubjectTeaActivity extends AbstractPaging{
	
	/**
	 * Reassigned on each showDetailPopup call to the list inside the newest popup.
	 */
	private ListView popupListView;
	private ImageButton backButton;
	/**
	 * codeId and type go into the id and type query parameters. If an extra is absent, string
	 * concatenation writes the text "null" into the URL.
	 */
	private String codeId;//申报类型编码
	private String type;
	private String url;
	private  int pageSize = 15;
	/**
	 * Not part of any request; it is only handed back to SubjectTwoActivity when the back key is
	 * pressed.
	 */
	private String dataId;
	private ListView listView;
	/**存放返回的数据*/
	private List items = new ArrayList();
	/** 页号 */
	private int page = 1;

	@Override
	protected final View createItemView(List items, int position) {
		View resourceview = LayoutInflater.from(this).inflate(R.layout.tea_xueke_tea_list_adapter, null);
		List list =  (List)items.get(position);
		TextView record = ((TextView) resourceview.findViewById(R.id.tea_ds_title));
		// The cast holds because every element is a String, either from getString or from a fixed
		// label.
		record.setText((CharSequence) list.get(1));
		return resourceview;
	};

	@Override
	protected final PageInfo parseResponse(String content) {
		System.out.println(content);
		PageInfo pageInfo = new PageInfo();
		try {
			JSONObject orge_json_root = new JSONObject(content);
			this.currentPage = Integer.parseInt(orge_json_root.getString("nowPage"));
			this.totalPages = Integer.parseInt(orge_json_root.getString("pageCount"));

			this.items.clear();
			List list ;
			String sub_code = orge_json_root.getString("sub_code");
			// Only sub_code "1" yields rows and page numbers in pageInfo. Any other value leaves
			// items empty and shows the "没有记录" toast.
			if(sub_code != null && sub_code.equals("1"))
			{
		    	JSONArray ads_array = orge_json_root.getJSONArray("dataList");
				for (int i = 0; i < ads_array.length(); i++) {
					JSONObject ads = (JSONObject) ads_array.get(i);
					// The order of the adds below fixes each field's index. Inserting or moving
					// one shifts every later index, so the titles array and the copy in
					// showDetailPopup must change with it.
					list = new ArrayList();
					list.add(ads.getString("tab_id"));
					list.add(ads.getString("tab_xm"));
					
					// Each flag compares to "1" exactly. Any other value, including "0", gets the
					// second label, here "女".
					if(ads.getString("tab_xb").equals("1"))
					{
						list.add("男");
					}else{
						list.add("女");
					}
					
					list.add(ads.getString("tab_yx"));
					list.add(ads.getString("tab_xzzw"));
					list.add(ads.getString("tab_zyjszc"));
					
					if(ads.getString("tab_dslb").equals("1"))
					{
						list.add("博士生导师");
					}else{
						list.add("研究生导师");
					}
					
					list.add(ads.getString("tab_cszy1"));
					list.add(ads.getString("tab_cszy2"));
					list.add(ads.getString("tab_cszy3"));
					list.add(ads.getString("tab_zhxl"));
					list.add(ads.getString("tab_zhxw"));
					list.add(ads.getString("tab_rsdny"));
					list.add(ads.getString("tab_rbdny"));
					
					if(ads.getString("tab_sfys").equals("1"))
					{
						list.add("是");
					}else{
						list.add("否");
					}
					
					if(ads.getString("tab_sfgwyxkpyzcy").equals("1"))
					{
						list.add("是");
					}else{
						list.add("否");
					}
					
					list.add(ads.getString("tab_byyx"));
					list.add(ads.getString("tab_byzy"));
					list.add(ads.getString("tab_bysj"));
					list.add(ads.getString("tab_bgdh"));
					list.add(ads.getString("tab_yxdz"));
					if(ads.getString("tab_sftz").equals("1"))
					{
						list.add("是");
					}else{
						list.add("否");
					}
					
					list.add(ads.getString("tab_grjl"));
					list.add(ads.getString("tab_csfxyj"));
			
					this.items.add(list);
				}
				
				pageInfo.setTotalPages(Integer.parseInt(orge_json_root.getString("pageCount")));
				pageInfo.setCurrentPage(Integer.parseInt(orge_json_root.getString("nowPage")));
				
			}
			if(this.items.size()==0)
			{
				Toast.makeText(SubjectTeaActivity.this, "没有记录", Toast.LENGTH_SHORT).show();		
			}
			
		} catch (JSONException e) {
			// A missing field partway through leaves the rows parsed before it in items, and they
			// are still returned.
			e.printStackTrace();
		}
		pageInfo.setItems(this.items);
		pageInfo.markLoaded();
		return pageInfo;
	}

	/**
	 * location indexes items directly, so it must be a position on the page currently loaded; a
	 * larger value throws IndexOutOfBoundsException.
	 */
	public final void showDetailPopup(Context context, View view, int location) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindow = inflater.inflate(R.layout.gg_xq_main, null, false);

		popupListView = (ListView) popupWindow.findViewById(R.id.listGG);
        StringListBinder binder = new StringListBinder();
        String[] titles = {"姓名："
				, "性别："
				, "院 系："
				, "行政职务"
				, "专业技术职称："
				, "导师类别："
				, "从事专业1："
				, "从事专业2："
				, "从事专业3："
				, "最后学历："
				, "最后学位："
				, "任硕导年月："
				, "任博导年月："
				, "是否院士："
				, "是否国务院学科评议组成员："
				, "毕业院校："
				, "毕业专业："
				, "毕业时间："
				, "办公电话："
				, "E-mail："
				, "是否停招："
				, "个人简历："
				, "本人从事的主要研究方向"};
		// Element 0 (tab_id) is skipped, so title i pairs with row element i+1. For location 0,
		// "姓名：" gets items[0][1] and "性别：" gets items[0][2].
		List list = new ArrayList();
		List init_list = (List)items.get(location);
		list.add(init_list.get(1));
		list.add(init_list.get(2));
		list.add(init_list.get(3));
		list.add(init_list.get(4));
		list.add(init_list.get(5));
		list.add(init_list.get(6));
		list.add(init_list.get(7));
		list.add(init_list.get(8));
		list.add(init_list.get(9));
		list.add(init_list.get(10));
		list.add(init_list.get(11));
		list.add(init_list.get(12));
		list.add(init_list.get(13));		
		list.add(init_list.get(14));
		list.add(init_list.get(15));
		list.add(init_list.get(16));
		list.add(init_list.get(17));
		list.add(init_list.get(18));
		list.add(init_list.get(19));
		list.add(init_list.get(20));
		list.add(init_list.get(21));
		list.add(init_list.get(22));
		list.add(init_list.get(23));
        binder.bind(context, titles, list, popupListView);
        
        WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
        // Width is the display width minus 20 pixels. Height divides before multiplying, so a
        // 1925-pixel display gives 1925/10 = 192, times 8 = 1536.
        int popupWidth = display.getWidth() - 20;
        int popupHeight = display.getHeight()/10*8;
		// The last argument makes the popup focusable, so it takes key input while shown.
		final PopupWindow popup = new PopupWindow(popupWindow, popupWidth, popupHeight,true);
         
       //点击确认关闭弹出框
        Button btnOk = (Button) popupWindow.findViewById(R.id.dbtnOk);
		btnOk.setOnClickListener(new SubjectTeaPopupDismissListener(this,popup));

		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	@Override
	public final String getPrevUrl() {
		// Never goes below 1, so Prev on page 1 reloads page 1.
		if(page>1)
		{
			page--;
		}else{
			page = 1;
		}
		if(ServerConfig.isTestServer()){
			 url = "http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=3&nowPage="+ page+"&pageNum="+pageSize +"&id="+codeId+"&type="+ type;
		 }else{
			 url = "http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=3&nowPage="+ page+"&pageNum="+pageSize +"&id="+codeId+"&type="+ type;
		 }
		return url;
	}

	@Override
	public final String getNextUrl() {

		// Stays on the last page when no later one exists. With totalPages 3, page 3 stays 3.
		if( page+1<=this.totalPages)
		{
			page++;
		}
		if(ServerConfig.isTestServer()){
			 url = "http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=3&nowPage="+ page+"&pageNum="+pageSize +"&id="+codeId+"&type="+ type;
		 }else{
			 url = "http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=3&nowPage="+ page+"&pageNum="+pageSize +"&id="+codeId+"&type="+ type;
		 }
		return url;
	}

	/**
	 * 传递参数
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tea_xueke_tea_mian);
		
		ActivityStack.register(this);
		
		Intent intent = getIntent();
		// Read before any URL is built, because onCreate's first request and every later paging
		// URL use codeId and type.
		dataId =  intent.getStringExtra("dataid");
		codeId = intent.getStringExtra("dataCodeid");
		type =  intent.getStringExtra("type");
		
		backButton = (ImageButton) this.findViewById(R.id.tea_xueke_tea_goback);
		backButton.setOnClickListener(new SubjectTeaCloseClickListener(this));
		listView = (ListView) this.findViewById(android.R.id.list);
		listView.setOnItemClickListener(new SubjectTeaItemClickListener(this));
		
		this.setupListView();
		PagingLoader loader = new PagingLoader(this);
		if(ServerConfig.isTestServer()){
			url = "http://192.168.163.85:8888/icqmu_senate//gard/gard.api?Method=3&nowPage="+ page+"&pageNum="+pageSize +"&id="+codeId+"&type="+ type;
		}else{
			url = "http://203.0.113.10:8888/icqmu_senate//gard/gard.api?Method=3&nowPage="+ page+"&pageNum="+pageSize +"&id="+codeId+"&type="+ type;
		}
		loader.execute(new ActivityRequest(url));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	/**
	 * 回退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back opens SubjectTwoActivity with the same "dataid" extra it reads in its onCreate,
			// so that list reloads with the same id before this one finishes.
			Intent intent = new Intent(SubjectTeaActivity.this,SubjectTwoActivity.class);
			intent.putExtra("dataid",dataId);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
