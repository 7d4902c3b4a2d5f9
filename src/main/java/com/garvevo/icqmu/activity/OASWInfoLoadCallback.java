package com.garvevo.icqmu.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class OASWInfoLoadCallback extends LoadingTask {
	final OASWInfoActivity activity;

	OASWInfoLoadCallback(OASWInfoActivity activity, Context ctx) {
	  this.activity = activity;
		super(ctx);
	}

	@Override
	protected final void onResult(Map paramMap) {
		String response = (String) paramMap.get("RESPONSE_CONTENT");
		String result = CryptoUtils.decrypt(response,
				AppConfig.encryptionKey.getBytes());
		System.out.println(result);
		try {
			JSONObject localJSONObject = new JSONObject(result);
			activity.contentText.setText(localJSONObject
					.getString("acceptFileTitle"));
			String fenleiStr;
			if ((localJSONObject.getString("acceptFileNumber")) != null
					&& !localJSONObject.getString("acceptFileNumber").equals("")) {
				fenleiStr = "来文字号：" + localJSONObject.getString("acceptFileNumber");
				activity.footerView = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.footerView.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.contentLayout.addView(activity.footerView);
			}
			if ((localJSONObject.getString("acceptFileUnit")) != null
					&& !localJSONObject.getString("acceptFileUnit").equals("")) {
				fenleiStr = "来文机关：" + localJSONObject.getString("acceptFileUnit");
				activity.footerView = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.footerView.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.contentLayout.addView(activity.footerView);
			}
			if ((localJSONObject.getString("acceptFileSecret")) != null
					&& !localJSONObject.getString("acceptFileSecret").equals("")) {
				fenleiStr = "来文密级：" + localJSONObject.getString("acceptFileSecret");
				activity.footerView = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.footerView.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.contentLayout.addView(activity.footerView);
			}
			if ((localJSONObject.getString("acceptFileExigence")) != null
					&& !localJSONObject.getString("acceptFileExigence").equals(
							"")) {
				fenleiStr = "紧急程度：" + localJSONObject.getString("acceptFileExigence");
				activity.footerView = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.footerView.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.contentLayout.addView(activity.footerView);
			}
			if ((localJSONObject.getString("acceptFileTime")) != null
					&& !localJSONObject.getString("acceptFileTime").equals("")) {
				fenleiStr = "来文时间：" + localJSONObject.getString("acceptFileTime");
				activity.footerView = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.footerView.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.contentLayout.addView(activity.footerView);
			}
			if ((localJSONObject.getString("acceptFileHandoutTime")) != null
					&& !localJSONObject.getString("acceptFileHandoutTime")
							.equals("")) {
				fenleiStr = "送阅时间："
						+ localJSONObject.getString("acceptFileHandoutTime");
				activity.footerView = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.footerView.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.contentLayout.addView(activity.footerView);
			}
			if ((localJSONObject.getString("acceptFileHandoutSendman")) != null
					&& !localJSONObject.getString("acceptFileHandoutSendman")
							.equals("")) {
				fenleiStr = "发送人："
						+ localJSONObject.getString("acceptFileHandoutSendman");
				activity.footerView = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.footerView.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.contentLayout.addView(activity.footerView);
			}
			if ((localJSONObject.getString("acceptFileContent_ext")) != null
					&& !localJSONObject.getString("acceptFileContent_ext")
							.equals("")) {
				fenleiStr = "来文原件：" + localJSONObject.getString("acceptFileContent_ext");
				activity.footerView = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.footerView.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.contentLayout.addView(activity.footerView);
			}
			if ((localJSONObject.getString("acceptFileContent_ext")) != null
					&& !localJSONObject.getString("acceptFileContent_ext")
							.equals("")) {
				if ((localJSONObject.getString("downURL")) != null
						&& !localJSONObject.getString("downURL").equals(""))
				{
					if(ServerConfig.isIntranet()){
						activity.remarkText = AppConfig.intranetBaseUrl + localJSONObject.getString("downURL");
	                }else{
	                    activity.remarkText = AppConfig.oaBaseUrl + localJSONObject.getString("downURL");
	                }
					activity.reasonText = localJSONObject
							.getString("acceptFileContent_ext");
				}
				activity.footerView = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_btn, null);
				activity.firstButton = ((Button) activity.footerView
						.findViewById(R.id.downloadTxt));
				activity.contentLayout.addView(activity.footerView);
				activity.firstButton
						.setOnClickListener(new OASWInfoDownloadListener(this));
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
		activity.container = LayoutInflater.from(this.activity).inflate(
				R.layout.oa_sw_advice, null);
		activity.secondButton = ((Button) activity.container
				.findViewById(R.id.submit_btn));
		activity.thirdButton = ((Button) activity.container
				.findViewById(R.id.cancel_btn));
		activity.commentInput = ((EditText) activity.container
				.findViewById(R.id.oa_sw_advice));
		activity.radioGroup = ((RadioGroup) activity.container
				.findViewById(R.id.oa_sw_is));
		activity.firstRadio = ((RadioButton) activity.container
				.findViewById(R.id.isYes));
		activity.secondRadio = ((RadioButton) activity.container
				.findViewById(R.id.isNo));
		activity.contentLayout.addView(activity.container);
		activity.secondButton.setOnClickListener(new SignSubmitListener(this));
		activity.thirdButton.setOnClickListener(new SignCloseClickListener(this));
		activity.radioGroup
				.setOnCheckedChangeListener(new SignStatusCheckListener(
						this));
	}

}
