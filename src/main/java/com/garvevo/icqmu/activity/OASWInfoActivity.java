/*
 * Opens the detail screen of one incoming document. It sets the header text, wires the back icon,
 * and builds a Method=81 request from the mainId and cadt_cainID extras. OASWInfoLoadCallback then
 * runs that request. The widget and state fields are package-visible, and apart from the header,
 * back icon and ids, onCreate only sets up the list container and a text view.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

public class OASWInfoActivity extends Activity {
	LinearLayout ll;
	private TextView titletv;
	TextView tv;
	View v;
	View fl;
	RadioGroup rgButtons;
	RadioButton rbNoPass;
	RadioButton rbPass;
	private ImageView fh;
	String mainId;
	private String ac_cainid;
	Button btn1;
	Button btn2;
	Button btn3;
	EditText ed;
	String state = "0";
	private String cadt_sign = "";
	String result2 = "";
	String reason2 = "";
	private boolean isSAVE = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oaswinfo);
		ActivityStack.register(this);
		ll = (LinearLayout) findViewById(R.id.t);
		tv = (TextView) findViewById(R.id.t1);

		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("收文信息");
		fh = (ImageView) findViewById(R.id.fh);
		fh.setOnClickListener(new OASWInfoFinishListener(this));

		Intent intent = getIntent();
		// Both extras go into the URL unsigned and unencoded; a missing extra turns into the text
		// "null" through string concatenation.
		mainId = intent.getStringExtra("mainId");
		ac_cainid = intent.getStringExtra("cadt_cainID");
		String url ="";
		if(ServerConfig.isIntranet()){
			 url = "http://203.0.113.60:18080/Messages.jsp?Method=81"
					+ "&mainId=" + mainId + "&cadt_cainID=" + ac_cainid;
		}else{
			 url = "http://oa.university.example:18080/Messages.jsp?Method=81"
							+ "&mainId=" + mainId + "&cadt_cainID=" + ac_cainid;
		}
		ActivityRequest req = new ActivityRequest(url);
		// The reply is read as GBK, as with the other Messages.jsp requests.
		req.setEncoding("GBK");

		// The activity is passed twice, as context and as the target of the callback.
		OASWInfoLoadCallback callback = new OASWInfoLoadCallback(this, this);
		callback.execute(req);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		ActivityStack.unregister(this);
	}

}
