/*
 * Shows the detail of one meeting. onCreate binds the text views and back image, then reads the
 * "aomainid" extra from the launching intent. It signs that id together with the user id and app
 * key, builds a Method=6 request from the result and runs a MeetingContentLoadTask with this
 * activity, reading the response as GBK. The fields are package-visible, so classes in this
 * package, such as that task, can reach the views and the signed mainId.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

public class OAMettingContentActivity extends Activity {
	TextView browse;
	TextView writer;
	TextView date;
	TextView title;
	TextView content;
	TextView extraInfo;
	LinearLayout scrollView;
	private ImageView img;
	RadioButton radio1;
	RadioButton radio2;
	Button button;
	Button quXiaoButton;
	EditText beizhuEditText;
	String mainId;
	private boolean busy = false;
	String qianshouZt = "0";
	RadioGroup rdGroup;
	View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.oamettingcontent);
		ActivityStack.register(this);
		scrollView = (LinearLayout) findViewById(R.id.t);
		title = (TextView) findViewById(R.id.t1);
		browse = (TextView) findViewById(R.id.t2);
		date = (TextView) findViewById(R.id.t3);
		writer = (TextView) findViewById(R.id.t4);
		content = (TextView) findViewById(R.id.t5);
		extraInfo = (TextView) findViewById(R.id.t6);
		img = (ImageView) findViewById(R.id.fh);
		img.setOnClickListener(new MeetingContentBackListener(this));

		// 需要发送的网络请求URL
		String url = "";
		// Must be supplied by the intent that starts this activity.
		String aomainid = getIntent().getStringExtra("aomainid");
		Log.i("heihei--mainid",aomainid);

		// 加密
		String key1 = AppConfig.encryptionKey;
		String userId = AppConfig.userId;
		// The signed value, not the raw id, is stored in mainId and sent as the mainId parameter.
		mainId = CryptoUtils.sign(userId, key1.getBytes(), aomainid);
		if (ServerConfig.isIntranet()) {
			url = "http://203.0.113.10:18080/Messages.jsp?Method=6&mainId="
					+ mainId;
		} else {
			url = "http://oa.university.example:18080/Messages.jsp?Method=6&mainId="
					+ mainId;
		}

		ActivityRequest ar = new ActivityRequest(url);
		// Response bytes are decoded as GBK rather than the default charset.
		ar.setEncoding("GBK");
		// The task is given this activity twice, once in each constructor argument.
		MeetingContentLoadTask loadTask = new MeetingContentLoadTask(this,
				OAMettingContentActivity.this);
		loadTask.execute(ar);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}


}
