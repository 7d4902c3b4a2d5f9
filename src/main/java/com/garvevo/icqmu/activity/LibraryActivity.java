/*
 * Shows the library menu as a grid built from parallel title and icon arrays. On creation it also
 * sends a request for the borrowing-history page, tagged with the application's cookie store, to
 * LibraryCookieCallback. Pressing Back opens MainActivity and closes this screen.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class LibraryActivity extends Activity {
	String pendingUrl="";
	private GridView gridView = null;
	private ImageView logoImage;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean b = false;
		// Only the first press of Back, with a repeat count of 0, is consumed. Repeats and every
		// other key go to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				 if(event.getRepeatCount()==0){	 	
				startActivity(new Intent(LibraryActivity.this,
						MainActivity.class));
				finish();
				b = true;
				}
			}
		}
		if (!b)
			b = super.dispatchKeyEvent(event);
		return b;
	}
	
	//图书馆菜单
	private static String[] menuTitles = { "借阅记录"};
	//图书馆菜单图标数组
	private int[] menuIcons = { R.drawable.book_list};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library);
		ActivityStack.register(this);
		logoImage=(ImageView)findViewById(R.id.logo);
		logoImage.setOnClickListener(new LibraryHomeClickListener(this));
		gridView = (GridView) findViewById(R.id.GridView);
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuTitles.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IndexItemImage", menuIcons[i]);//添加图像资源的ID　　　 
			map.put("IndexItemText", menuTitles[i]);//按序号做ItemText
			data.add(map);
		}
		// The keys map in order onto the image and text view ids of each grid cell.
		SimpleAdapter adapter = new SimpleAdapter(this, data,
				R.layout.indexmenu,// XML实现
				new String[] { "IndexItemImage", "IndexItemText" },
				new int[] { R.id.IndexItemImage, R.id.IndexItemText });
		gridView.setAdapter(adapter);
		MyApp app = (MyApp)getApplicationContext();
		
		ActivityRequest request;
		if(ServerConfig.isInternalNetwork()){
			request = new ActivityRequest("http://opac.library.example/HisdoryList.aspx");
		}
		else{
			request = new ActivityRequest("http://opac.library.example/HisdoryList.aspx");
		}
		// The cookie store travels as the request tag, so the callback receives the session
		// cookies along with the URL.
		request.setTag(app.getCookieStore());
		new LibraryCookieCallback(LibraryActivity.this,LibraryActivity.this).execute(request);
		// The click listener is attached after the history request has already been started.
		gridView.setOnItemClickListener(new LibraryMenuItemClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
	
}
