/*
 * Shows a full-screen grid menu for document management, backed by MainGridAdapter, and sends taps
 * to DocumentManagementItemClickListener. Back returns to MobileOAActivity rather than to whatever
 * screen lies below.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Calendar;

import com.garvevo.crypto.ActivityStack;

public class DocumentManagementActivity  extends Activity{
	private ImageView logoView;
	GridView gridView;
	
	private int state = 0;    // 当前状态  
	private boolean flag = false;   //状态flag
    
	Calendar calendar = Calendar.getInstance();
	private GridView extraGrid = null;
	private int[] iconIds={R.drawable.oa1,
						   R.drawable.oa2,
						   R.drawable.oa3
						};
	private String[] menuTitles={
			 "发文管理",
			 "收文管理",
			 "请示管理",
			 "报告管理",
	};
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen flag is applied to the window before the layout is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


		setContentView(R.layout.doc_manage);
		ActivityStack.register(this);
		
		logoView = (ImageView)this.findViewById(R.id.doc_logo);
		logoView.setOnClickListener(new DocumentManagementFinishListener(this));

		gridView = (GridView) findViewById(R.id.gv_all);
		gridView.setAdapter(new MainGridAdapter(DocumentManagementActivity.this));
		gridView.setOnItemClickListener(new DocumentManagementItemClickListener(this, (byte) 0));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts MobileOAActivity and then finishes this one, consuming the key so the
		// default Back handling does not also run. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent=new Intent();
			intent.setClass(DocumentManagementActivity.this, MobileOAActivity.class);
			startActivity(intent);
			this.finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
