/*
 * Builds the document detail screen from a server reply. The reply is decrypted, parsed as JSON,
 * and the title goes into tv. Each non-empty field after that becomes a labelled row, inflated
 * from content_textview and added to ll in a fixed order. When an attachment extension is present,
 * a download button follows. The advice form, with its submit, cancel and pass or no-pass
 * controls, is always added last and wired to its listeners.
 */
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
		super(ctx);
	  this.activity = activity;
	}

	@Override
	protected final void onResult(Map paramMap) {
		String response = (String) paramMap.get("RESPONSE_CONTENT");
		String result = CryptoUtils.decrypt(response,
				AppConfig.encryptionKey.getBytes());
		System.out.println(result);
		try {
			JSONObject localJSONObject = new JSONObject(result);
			// A missing key makes getString throw JSONException. That skips every later row and
			// the button, and control goes straight to the advice form.
			activity.tv.setText(localJSONObject
					.getString("acceptFileTitle"));
			String fenleiStr;
			if ((localJSONObject.getString("acceptFileNumber")) != null
					&& !localJSONObject.getString("acceptFileNumber").equals("")) {
				fenleiStr = "来文字号：" + localJSONObject.getString("acceptFileNumber");
				// Each row reuses the activity's v field, so after this method v holds the last
				// view inflated.
				activity.v = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.v.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.ll.addView(activity.v);
			}
			if ((localJSONObject.getString("acceptFileUnit")) != null
					&& !localJSONObject.getString("acceptFileUnit").equals("")) {
				fenleiStr = "来文机关：" + localJSONObject.getString("acceptFileUnit");
				activity.v = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.v.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.ll.addView(activity.v);
			}
			if ((localJSONObject.getString("acceptFileSecret")) != null
					&& !localJSONObject.getString("acceptFileSecret").equals("")) {
				fenleiStr = "来文密级：" + localJSONObject.getString("acceptFileSecret");
				activity.v = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.v.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.ll.addView(activity.v);
			}
			if ((localJSONObject.getString("acceptFileExigence")) != null
					&& !localJSONObject.getString("acceptFileExigence").equals(
							"")) {
				fenleiStr = "紧急程度：" + localJSONObject.getString("acceptFileExigence");
				activity.v = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.v.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.ll.addView(activity.v);
			}
			if ((localJSONObject.getString("acceptFileTime")) != null
					&& !localJSONObject.getString("acceptFileTime").equals("")) {
				fenleiStr = "来文时间：" + localJSONObject.getString("acceptFileTime");
				activity.v = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.v.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.ll.addView(activity.v);
			}
			if ((localJSONObject.getString("acceptFileHandoutTime")) != null
					&& !localJSONObject.getString("acceptFileHandoutTime")
							.equals("")) {
				fenleiStr = "送阅时间："
						+ localJSONObject.getString("acceptFileHandoutTime");
				activity.v = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.v.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.ll.addView(activity.v);
			}
			if ((localJSONObject.getString("acceptFileHandoutSendman")) != null
					&& !localJSONObject.getString("acceptFileHandoutSendman")
							.equals("")) {
				fenleiStr = "发送人："
						+ localJSONObject.getString("acceptFileHandoutSendman");
				activity.v = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.v.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.ll.addView(activity.v);
			}
			if ((localJSONObject.getString("acceptFileContent_ext")) != null
					&& !localJSONObject.getString("acceptFileContent_ext")
							.equals("")) {
				fenleiStr = "来文原件：" + localJSONObject.getString("acceptFileContent_ext");
				activity.v = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_textview, null);
				((TextView) activity.v.findViewById(R.id.tv1))
						.setText(fenleiStr);
				activity.ll.addView(activity.v);
			}
			// This repeats the extension check above, so the extension row and the download button
			// appear together or not at all.
			if ((localJSONObject.getString("acceptFileContent_ext")) != null
					&& !localJSONObject.getString("acceptFileContent_ext")
							.equals("")) {
				// result2 and reason2 are set only when downURL is also non-empty; otherwise they
				// keep their earlier values, and the button is still added.
				if ((localJSONObject.getString("downURL")) != null
						&& !localJSONObject.getString("downURL").equals(""))
				{
					// The base is picked by the network setting and joined to downURL with no
					// separator added.
					if(ServerConfig.isIntranet()){
						activity.result2 = AppConfig.intranetBaseUrl + localJSONObject.getString("downURL");
	                }else{
	                    activity.result2 = AppConfig.oaBaseUrl + localJSONObject.getString("downURL");
	                }
					activity.reason2 = localJSONObject
							.getString("acceptFileContent_ext");
				}
				activity.v = LayoutInflater.from(this.activity)
						.inflate(R.layout.content_btn, null);
				activity.btn1 = ((Button) activity.v
						.findViewById(R.id.downloadTxt));
				activity.ll.addView(activity.v);
				// The download listener gets this callback and reaches the activity through it.
				activity.btn1
						.setOnClickListener(new OASWInfoDownloadListener(this));
			}
		} catch (JSONException localJSONException) {
			// A parse failure is only printed; the advice form below is still built.
			localJSONException.printStackTrace();
		}
		// The form is added after all rows and the button, so it sits last in ll.
		activity.fl = LayoutInflater.from(this.activity).inflate(
				R.layout.oa_sw_advice, null);
		activity.btn2 = ((Button) activity.fl
				.findViewById(R.id.submit_btn));
		activity.btn3 = ((Button) activity.fl
				.findViewById(R.id.cancel_btn));
		activity.ed = ((EditText) activity.fl
				.findViewById(R.id.oa_sw_advice));
		activity.rgButtons = ((RadioGroup) activity.fl
				.findViewById(R.id.oa_sw_is));
		activity.rbPass = ((RadioButton) activity.fl
				.findViewById(R.id.isYes));
		activity.rbNoPass = ((RadioButton) activity.fl
				.findViewById(R.id.isNo));
		activity.ll.addView(activity.fl);
		// Each of the three listeners gets this callback, so they reach the activity the same way
		// the download listener does.
		activity.btn2.setOnClickListener(new SignSubmitListener(this));
		activity.btn3.setOnClickListener(new SignCloseClickListener(this));
		activity.rgButtons
				.setOnCheckedChangeListener(new SignStatusCheckListener(
						this));
	}

}
