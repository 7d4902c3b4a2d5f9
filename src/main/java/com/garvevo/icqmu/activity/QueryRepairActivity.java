/*
 * Shows the form for querying repair records. onCreate stores the zone extra and hands the back
 * icon and query button to listener classes that receive this activity. startActivity is
 * overridden to call finish before starting the new activity, so anything this screen opens
 * replaces it rather than stacking on top of it.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvevo.crypto.ActivityStack;

/**
 * 报修记录查询界面
 * 
 */
public class QueryRepairActivity extends Activity {
	ImageView backIcon;
	EditText queryInput;
	Button queryButton;
	/**
	 * This is the zone extra, kept so it can be passed on to the screens opened from here.
	 */
	String zone;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repairquery);
		ActivityStack.register(this);
		Intent intent = this.getIntent();
		zone = intent.getStringExtra("zone"); 
		backIcon = (ImageView) findViewById(R.id.fh);
		queryInput = (EditText) findViewById(R.id.et1);
		queryButton = (Button) findViewById(R.id.btn);

		backIcon.setOnClickListener(new QueryRepairCloseListener(this));
		queryButton.setOnClickListener(new QueryRepairSubmitListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void startActivity(Intent intent) {
		// finish runs before the start, so this activity leaves the back stack whenever it opens
		// another one.
		Log.i("longMsg", "关闭当前activity...........");
		finish();
		super.startActivity(intent);
	}

}
