/*
 * Shows a form for choosing a person for one OA item. onCreate reads the item's ids, label titles
 * and a serialized ResponseData from the launching intent, fills a labelled spinner from that
 * data, and gives this activity to listener classes for the back button, the spinner and the
 * submit button. submitResult takes an encrypted server reply, decrypts it, shows a success or
 * failure dialog, and returns a status map. The activity registers with ActivityStack on create
 * and unregisters on destroy. The 'OA' extra sets both the heading and the list screen that the
 * back key returns to.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.net.ResponseData;

public class OAAddPersonActivity extends Activity{
	private ImageButton backBtn;
	Context context;
	String userName = "";
	String mainId = "";
	String cadtId = "";
	/**
	 * Label texts from the 'titles' string-list extra; onCreate writes each one into the single
	 * label.
	 */
	private List titles;
	/**
	 * Items of the ResponseData; only element 0, itself a list of strings, feeds the spinner.
	 */
	private List spinnerData;
	/**
	 * Headers of the same ResponseData. Like selectedId, mainId, cadtId and userName, it is
	 * package-visible and is not read inside this class.
	 */
	List userList;
	private TextView title;
	private String cadtTitle = "";
	String selectedId;
	private boolean loaded = false;
	String oaType = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_gg_xl_main);
		ActivityStack.register(this);
		context=this;
		Intent intent = getIntent();
		mainId = intent.getStringExtra("mainId");
		title = (TextView)findViewById(R.id.oa_bg_wz);
		oaType = intent.getStringExtra("OA");
		// The 'OA' extra must be present, since equals is called on it. '1' picks the first
		// heading and any other value picks the second; onKeyDown makes the same split.
		if(oaType.equals("1")){
			title.setText("OA请示");
		}else{
			title.setText("OA报告");
		}
		cadtTitle = intent.getStringExtra(AppConfig.cainIdOneParam);
		cadtId = intent.getStringExtra(AppConfig.cainIdTwoParam);
		titles = intent.getStringArrayListExtra("titles");
		// The 'listObj' extra must hold a ResponseData; its items and headers are kept as lists.
		ResponseData responseData = (ResponseData)intent.getSerializableExtra("listObj");
		spinnerData = responseData.getItems();
		userList = responseData.getHeaders();
		backBtn = (ImageButton)findViewById(R.id.oa_gg_xl_main_goback);
		backBtn.setOnClickListener(new OAAddPersonNextClickListener(OAAddPersonActivity.this));
		// Each iteration targets the same label and spinner ids, so after the loop both show the
		// last title and the first spinnerData list. With an empty titles list, both keep their
		// layout visibility.
		for(Iterator it = titles.iterator();it.hasNext();){
			String sname =(String)it.next();
			TextView tm = (TextView)findViewById(R.id.xq_pt_content_xl1);
			tm.setText(sname);
			tm.setVisibility(View.VISIBLE);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, (List<String>)spinnerData.get(0));
			Spinner tms = (Spinner)findViewById(R.id.xq_spinne_1);
			tms.setAdapter(adapter);
			tms.setOnItemSelectedListener(new OAAddPersonSpinnerListener(OAAddPersonActivity.this));
			tms.setVisibility(View.VISIBLE);
		}
		Button submit = (Button)findViewById(R.id.dbtntj);
		submit.setOnClickListener(new OAAddPersonSubmitClickListener(OAAddPersonActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back opens OAQSActivity for type '1' and OABGActivity otherwise, then finishes this
			// screen; returning true stops the default back handling.
			if(oaType.equals("1")){
				startActivity(new Intent(OAAddPersonActivity.this,OAQSActivity.class));
			}else{
				startActivity(new Intent(OAAddPersonActivity.this,OABGActivity.class));
			}
			finish();
			return true;
		}else
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Decrypts result with the shared key, parses it as JSON and compares its 'message' field with
	 * one fixed success text to choose between the two dialogs. The returned map has SUCCESS '0'
	 * whenever decryption and parsing succeed, whether or not the message matched, and '1' when
	 * any step throws.
	 */
	public final Map submitResult(String result ){
		try{
			String str = CryptoUtils.decrypt(result,AppConfig.encryptionKey.getBytes());
			Log.i("-------------------------ssss--", str);
			JSONObject jsonObject = new JSONObject(str);
			// getString throws when 'message' is absent, which sends control to the catch branch
			// and the '1' result.
			if(jsonObject.getString("message").equals("更新成功")){
			new AlertDialog.Builder(OAAddPersonActivity.this).setTitle("提示")
					 											 .setIcon(android.R.drawable.ic_dialog_info)
					 											 .setMessage("提交成功")
					 											 .setPositiveButton("确定",new OAAddPersonConfirmListener(OAAddPersonActivity.this))
					 											 .create().show();
			}else{
			new AlertDialog.Builder(OAAddPersonActivity.this).setTitle("提示")
					   .setIcon(android.R.drawable.ic_dialog_info)
					   .setMessage("提交失败")
					   .setPositiveButton("确定",new OAAddPersonCancelListener(OAAddPersonActivity.this))
					   .create().show();
			}
		}catch(Exception e){
			e.printStackTrace();
			Map result1 = new HashMap();
			result1.put("SUCCESS", "1");//1  XML解析错误
			return result1;
		}
		Map result1 = new HashMap();
		result1.put("SUCCESS", "0");
		return result1;	
	}
}
