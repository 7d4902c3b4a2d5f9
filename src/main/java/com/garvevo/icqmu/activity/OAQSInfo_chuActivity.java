/*
 * Submits one action on a request item when opened. onCreate reads the main id, cain id, opinion
 * and remark from intent extras. It signs both ids with the user id and app key and URL-encodes
 * the two texts. It then sends a Method=42 request with isTG=1 through an OAQSInfoChuLoadCallback.
 * The static parseResponse decrypts a response body and reports only whether that succeeded.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevo.asynctask.Request;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class OAQSInfo_chuActivity extends Activity{
	private TextView detailView;
	private TextView titleView;
	private LinearLayout container;
	private ImageView backImage;
	private String requestUrl = "";
	private String cadt_cainID= "";
	private String main_id = "";
	private String idea = "";
	private String isTG= "";
	private String dispatchBz = "";
	private String description = "";
	boolean busy = false;
	
	/**
	 * The returned map holds only SUCCESS: "0" when decryption and logging raise no exception, "1"
	 * on any Exception; the decrypted text is logged but not returned.
	 */
	public static Map parseResponse(String content) {
		Map result = new HashMap();
		try {
			String content_ENC=content;

			// 解密
			String key1 = AppConfig.encryptionKey; // 加密秘钥
			String content_DEC;
			content_DEC = CryptoUtils.decrypt(content_ENC, key1.getBytes());
			
			Log.i("====ctent-------------=====", content_DEC);

			result.put("SUCCESS", "0");
		} catch (Exception e) {
			result.put("SUCCESS", "1");
		}
		return result;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oaqsinfo);
		ActivityStack.register(this);
		container = (LinearLayout) findViewById(R.id.qs_t);
		titleView = (TextView) findViewById(R.id.qs_title);
		titleView.setText("请示管理");
		detailView = (TextView) findViewById(R.id.qs_t1);
		backImage = (ImageView) findViewById(R.id.qs_fh);
		backImage.setOnClickListener(new OAQSInfoChuFinishListener(OAQSInfo_chuActivity.this));
		// The callback is given this activity twice and runs the request built below.
		OAQSInfoChuLoadCallback loadCallback = new OAQSInfoChuLoadCallback(this, this);
		
		Intent i = getIntent();
		String main_id_temp = i.getStringExtra("main_id");
		String cainID_temp = i.getStringExtra("cain_ID");
		String idea_temp = i.getStringExtra("yijian");
		String dispatchBz_temp = i.getStringExtra("beizhu");
		
		// 加密
		String key1 = AppConfig.encryptionKey;
		String userId = AppConfig.userId;
		// Both ids are signed separately with the same user id and key.
		String encMainId = CryptoUtils.sign(userId, key1.getBytes(), main_id_temp);
		String encCainId =  CryptoUtils.sign(userId, key1.getBytes(), cainID_temp);
		// Free text is URL-encoded so spaces, ampersands and non-ASCII characters survive as query
		// parameters.
		String ideaParam = encodeParam(idea_temp);
		String dispatchBzParam = encodeParam(dispatchBz_temp);
			
		if(com.garvevo.icqmu.config.ServerConfig.isIntranet()){
			requestUrl="http://203.0.113.10:18080/Messages.jsp?Method=42&mainId="+encMainId+"&cadt_cainID="+encCainId+"&idea="+ideaParam+"&dispatchBz="+dispatchBzParam+"&isTG=1";  
		}else{
			requestUrl="http://oa.university.example:18080/Messages.jsp?Method=42&mainId="+encMainId+"&cadt_cainID="+encCainId+"&idea="+ideaParam+"&dispatchBz="+dispatchBzParam+"&isTG=1";
		}
		Log.i("ide---------", requestUrl);
		Log.i("beizhu------", dispatchBz_temp);
		loadCallback.execute(new Request(requestUrl));
	}

	private static String encodeParam(String value) {
		try {
			// String.valueOf turns a missing extra into the text "null", so it is sent as
			// %22null%22-free plain "null"; UTF-8 is a charset every Java platform must support.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

    @Override
	 protected void onDestroy() {
	    super.onDestroy();
	    ActivityStack.unregister(this);
	  }
}
