/*
 * Screen for submitting a repair request. onCreate reads the zone, phone, name and related user
 * identifiers from the launching Intent and prefills the repairman name and phone fields. It then
 * sends a gb2312 request, carrying the shared cookie store, to a server chosen by zone and hands
 * it to SubmitRepairDataHandler. The two spinners and the submit and clear buttons get separate
 * listener classes that are given this activity, which exposes its package-visible views and
 * fields to them. The activity registers with ActivityStack when created, unregisters when
 * destroyed, and closes itself whenever it starts another activity.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.CookieHolder;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity - 提交报修信息
 */
public class SubmitRepairActivity extends Activity {

	ImageView backView;
	ArrayAdapter typeAdapter, flatsAdapter;
	List typeItems = new ArrayList();
	List flatsItems = new ArrayList();
	Spinner typeSpinner, flatsSpinner;
	EditText roomEdit, repairItemEdit, repairDescEdit, repairmanEdit,
			repairTelEdit;
	Button submitButton, cancelButton;
	String phone;
	String realName;
	String zone;
	String userId;
	String department;
	String unit;
	String spareOne;
	String spareTwo;
	String spareThree;
	String spareFour;
	String spareFive;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first press of the back key (repeat count 0) is handled here: it finishes the
		// screen and returns true so the event is consumed. Held-key repeats and all other keys go
		// to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repairsubmit);
		ActivityStack.register(this);
		Intent intent = getIntent();
		zone = intent.getStringExtra("zone");
		phone = intent.getStringExtra("phone");
		realName = intent.getStringExtra("realname");
		userId = intent.getStringExtra("UserID");
		department = intent.getStringExtra("bumen");
		unit = intent.getStringExtra("danwei");
		backView = (ImageView) findViewById(R.id.fh);
		typeSpinner = (Spinner) findViewById(R.id.spinner_type);
		flatsSpinner = (Spinner) findViewById(R.id.spinner_flats);
		roomEdit = (EditText) findViewById(R.id.et_room);
		repairItemEdit = (EditText) findViewById(R.id.et_repairsth);
		repairDescEdit = (EditText) findViewById(R.id.et_repairdesc);
		repairmanEdit = (EditText) findViewById(R.id.et_repairman);
		repairTelEdit = (EditText) findViewById(R.id.et_repairtel);
		submitButton = (Button) findViewById(R.id.btn);
		cancelButton = (Button) findViewById(R.id.btncancel);
		try {
			// The name extra arrives URL-encoded in gb2312, so it is decoded before being shown.
			// If the charset is unsupported, the stack trace is printed and the still-encoded
			// value is used.
			realName = URLDecoder.decode(realName, "gb2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		repairmanEdit.setText(realName);
		repairTelEdit.setText(phone);
		backView.setOnClickListener(new SubmitRepairCloseClickListener(this));
		String bxlistUrl = "";
		// Zone "0" maps to the same server whatever ServerConfig.useIpAddress() returns. Any other
		// zone targets the port-81 server, reached by numeric address or by host name.
		if (zone.equals("0")) {
			if (ServerConfig.useIpAddress()) {
				bxlistUrl = "http://repair.campus.example/index.asp?T=baoxiu";
			} else {
				bxlistUrl = "http://repair.campus.example/index.asp?T=baoxiu";
			}
		} else {
			if (ServerConfig.useIpAddress()) {
				bxlistUrl = "http://192.168.162.11:81/index.asp?T=baoxiu";
			} else {
				bxlistUrl = "http://repair.campus.example:81/index.asp?T=baoxiu";
			}
		}
		ActivityRequest request = new ActivityRequest(bxlistUrl);
		request.setTag(CookieHolder.getCookieStore());
		// defaultMessage is a static field, so this text applies to every LoadingTask started
		// afterwards, not only to this request.
		LoadingTask.defaultMessage = "加载数据中...";
		request.setEncoding("gb2312");
		request.setContentType("gb2312");
		new SubmitRepairDataHandler(SubmitRepairActivity.this, this)
				.execute(request);
		typeSpinner
				.setOnItemSelectedListener(new SubmitRepairFirstSpinnerListener(
						SubmitRepairActivity.this));
		flatsSpinner
				.setOnItemSelectedListener(new SubmitRepairSecondSpinnerListener(
						SubmitRepairActivity.this));
		cancelButton.setOnClickListener(new RepairClearClickListener(this));
		submitButton.setOnClickListener(new RepairSubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the ActivityStack registration made in onCreate.
		ActivityStack.unregister(this);
	}

	@Override
	public void startActivity(Intent intent) {
		// Every launch from this screen finishes it first, so this screen is not left in the back
		// stack once the user moves on.
		Log.i("longMsg", "关闭当前activity...........");
		finish();
		super.startActivity(intent);
	}

}
