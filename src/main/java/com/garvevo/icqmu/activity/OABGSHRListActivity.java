/*
 * Lists the reviewers of one OA item and offers to add more. onCreate reads the item's mainId,
 * category id, category title and type from the intent, and gives this activity to listener
 * classes for back, add and list-item clicks. It then picks a server query from the type and
 * category and runs it through SHRListLoadCallback. The reviewers list, selectedIndex and the
 * copied intent values are package-visible state that this class only initialises.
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

import java.util.ArrayList;
import java.util.List;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

public class OABGSHRListActivity extends ListActivity{
	private ImageButton backBtn;
	private Button addBtn;
	private TextView title;
	ListView listView;
	/**
	 * Starts empty, and nothing in this class fills it.
	 */
	List reviewers = new ArrayList();
	String mainId = "";
	String cadtId = "";
	String cadtTitle = "";
	String oaType = "";
	private boolean loaded = false;
	/**
	 * Starts at 0 and is not changed inside this class.
	 */
	int selectedIndex = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_hqr_list);
		ActivityStack.register(this);
		Intent intent = getIntent();
		mainId = intent.getStringExtra("mainId");
		cadtId = intent.getStringExtra("cadt_cainID");
		cadtTitle = intent.getStringExtra("cadt_cpdtIDTitle");
		oaType = intent.getStringExtra("OA");
		backBtn =(ImageButton)findViewById(R.id.oa_metting_goback);
		listView = (ListView)findViewById(android.R.id.list);
		title = (TextView)findViewById(R.id.add_man_title);
		title.setText("审核人列表");
		addBtn = (Button)findViewById(R.id.add_hqr_btn);
		addBtn.setText("添加审核人");
		backBtn.setOnClickListener(new OABGSHRListBackListener(OABGSHRListActivity.this));
		addBtn.setOnClickListener(new OABGSHRListSelectListener(OABGSHRListActivity.this));
		listView.setOnItemClickListener(new OABGSHRListItemClickListener(OABGSHRListActivity.this));
		// mainId is the third argument to CryptoUtils.sign, together with the user id and the
		// shared key; the result goes in the mainId query parameter.
		String id = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), mainId);
		String url = "";
		// Type '2' matches the category id against idGroupFour, and any other type matches it
		// against idGroupThree. Only indices 0, 2 and 4 are checked, giving Method 67, 69, 71 or
		// 47, 49, 51 in that order; for example, type '2' with cadtId equal to idGroupFour[2]
		// yields Method=69. When nothing matches, url stays empty and that empty string is
		// requested. The 'OA' and 'cadt_cainID' extras must be present, since equals is called on
		// them.
		if(oaType.equals("2")){
			if(cadtId.equals(AppConfig.idGroupFour[0])){
				if(ServerConfig.isIntranet()){
					url = "http://203.0.113.20:18080/Messages.jsp?Method=67&mainId="+id+"&nowPage=1&pageNum=20";
				}else{
					url = "http://office.campus.example:18080/Messages.jsp?Method=67&mainId="+id+"&nowPage=1&pageNum=20";
				}
			}else if(cadtId.equals(AppConfig.idGroupFour[2])){
				if(ServerConfig.isIntranet()){
					url = "http://203.0.113.20:18080/Messages.jsp?Method=69&mainId="+id+"&nowPage=1&pageNum=20";
				}else{
					url = "http://office.campus.example:18080/Messages.jsp?Method=69&mainId="+id+"&nowPage=1&pageNum=20";
				}
			}else if(cadtId.equals(AppConfig.idGroupFour[4])){
				if(ServerConfig.isIntranet()){
					url = "http://203.0.113.20:18080/Messages.jsp?Method=71&mainId="+id+"&nowPage=1&pageNum=20";
				}else{
					url = "http://office.campus.example:18080/Messages.jsp?Method=71&mainId="+id+"&nowPage=1&pageNum=20";
				}
			}
		}else{
			if(cadtId.equals(AppConfig.idGroupThree[0])){
				if(ServerConfig.isIntranet()){
					url = "http://203.0.113.20:18080/Messages.jsp?Method=47&mainId="+id+"&nowPage=1&pageNum=20";
				}else{
					url = "http://office.campus.example:18080/Messages.jsp?Method=47&mainId="+id+"&nowPage=1&pageNum=20";
				}
			}else if(cadtId.equals(AppConfig.idGroupThree[2])){
				if(ServerConfig.isIntranet()){
					url = "http://203.0.113.20:18080/Messages.jsp?Method=49&mainId="+id+"&nowPage=1&pageNum=20";
				}else{
					url = "http://office.campus.example:18080/Messages.jsp?Method=49&mainId="+id+"&nowPage=1&pageNum=20";
				}
			}else if(cadtId.equals(AppConfig.idGroupThree[4])){
				if(ServerConfig.isIntranet()){
					url = "http://203.0.113.20:18080/Messages.jsp?Method=51&mainId="+id+"&nowPage=1&pageNum=20";
				}else{
					url = "http://office.campus.example:18080/Messages.jsp?Method=51&mainId="+id+"&nowPage=1&pageNum=20";
				}
			}
		}
		ActivityRequest request = new ActivityRequest(url);
		request.setContentType("GBK");
		// This activity is passed as both constructor arguments of the callback that executes the
		// request.
		new SHRListLoadCallback(OABGSHRListActivity.this, OABGSHRListActivity.this).execute(request);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only finishes, which returns to whichever screen started this one, unlike the OA
		// screens above that start a named target.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
