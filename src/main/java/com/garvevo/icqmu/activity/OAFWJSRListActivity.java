/*
 * Lists the receivers of one dispatch, using the same layout and intent extras as the
 * countersigner list but calling Method=31. onCreate reads mainId, cadt_cainID and the dispatch
 * word name and id lists from the intent. It relabels the shared layout's add button and title for
 * receivers and attaches its own back, add and item listeners. Finally it signs mainId with the
 * user id and loads page 1 through JsrListCallback.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收人列表显示
 * 
 */
public class OAFWJSRListActivity extends ListActivity {

	ListView listView;
	/** 保存所有的索引信息 */
	List entries = new ArrayList();
	private ImageButton backButton;
	private Button addButton;
	private TextView titleView; 
	/**
	 * Replaced in onCreate by the intent extra; getStringExtra returns null when the extra is
	 * absent.
	 */
	String mainId = "";
	String cainId = "";
	private boolean loaded = false;
	/** 当前选中的项目索引 */
	int selectedIndex = 0;
	/** 保存下拉框Name*/
	List spinnerNames;
	/** 保存下拉框ID*/
	List spinnerIds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This reuses the countersigner layout, so the button text and title are overwritten
		// below.
		setContentView(R.layout.oa_hqr_list);
		ActivityStack.register(this);
		
		Intent intent = getIntent();
		mainId = intent.getStringExtra("mainId");
		cainId = intent.getStringExtra("cadt_cainID");
		spinnerNames = intent.getStringArrayListExtra("spinnerList");
		spinnerIds = intent.getStringArrayListExtra("spinnerListID");
		
		backButton = (ImageButton) findViewById(R.id.oa_metting_goback);
		listView = (ListView) findViewById(android.R.id.list);
		addButton = (Button) findViewById(R.id.add_hqr_btn);
		// Sets the button label to "add receiver" in place of the layout's own text.
		addButton.setText("添加接收人");
		titleView = (TextView) findViewById(R.id.add_man_title);
		// Sets the screen title to "receiver list".
		titleView.setText("接收人列表");
		

		backButton.setOnClickListener(new FinishClickListener(OAFWJSRListActivity.this));
		addButton.setOnClickListener(new SelectJsrClickListener(OAFWJSRListActivity.this));
		
		listView.setOnItemClickListener(new HqrItemClickListener(OAFWJSRListActivity.this));
		
		
		// mainId is signed together with the user id, and the signed value, not the raw id, goes
		// into the query.
		String mainIdLocation=CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), mainId);
		
		String url;
		// Only page 1 with pageNum=20 is ever requested; the host comes from
		// ServerConfig.isIntranet().
		if(ServerConfig.isIntranet()){
			url="http://203.0.113.60:18080/Messages.jsp?Method=31&mainId="
				+ mainIdLocation +"&nowPage=1&pageNum=20";
		}else{
			url="http://oa.campus.example:18080/Messages.jsp?Method=31&mainId="
				+ mainIdLocation +"&nowPage=1&pageNum=20";
		}
		
		ActivityRequest request = new ActivityRequest(url);
		// The content type is set to GBK before the request is handed to JsrListCallback.
		request.setContentType("GBK");
		new JsrListCallback(OAFWJSRListActivity.this,OAFWJSRListActivity.this).execute(request);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back only finishes this screen, returning to whatever screen started it.
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
