/*
 * Handles the meeting detail reply: decrypts it with the session key and fills the title, time,
 * place, matter, record and remark views. It then inflates the advice form into the scroll view
 * and gives its submit, cancel and yes/no controls listeners built on this task. Those listeners
 * reach the detail activity through this task's activity field.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class MeetingContentLoadTask extends LoadingTask {
	final OAMettingContentActivity activity;
	MeetingContentLoadTask(OAMettingContentActivity oaMettingContentActivity,Context context) {
		super(context);
		this.activity=oaMettingContentActivity;
	}

	@Override
	protected void onResult(Map resultMap) {
		String result = (String) resultMap.get("RESPONSE_CONTENT");
		String decryData = CryptoUtils.decrypt(result,
				AppConfig.encryptionKey.getBytes());
		try {
			// A null decrypt is raised as a JSONException so the same catch handles it; the advice
			// form below is added even when the text views stay unfilled.
			if (decryData == null)
				throw new JSONException("empty response");
			JSONObject obj = new JSONObject(decryData);
			activity.title.setText(obj.getString("meetingInfoName"));
			activity.browse.setText("时间:"+obj.getString("meetingInfoDate"));
			activity.date.setText("地点:"+obj.getString("meetingInfoPlace"));
			activity.writer.setText("内容:"+obj.getString("meetingInfoMatter"));
			// Record and remarks are set only when they are non-empty, otherwise those views keep
			// their earlier text; line breaks and tabs in the record become spaces.
			if(!obj.getString("meetingInfoContent").equals(""))
				activity.content.setText("会议记录:"+obj.getString("meetingInfoContent").replace("\r\n"," ").replace("\t"," "));
			if(!obj.getString("meetingInfoBz").equals(""))
				activity.extraInfo.setText("备注:"+obj.getString("meetingInfoBz"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Each run inflates a new form with no parent, appends it to the scroll view, and
		// overwrites the activity's form fields with its views.
		activity.view=LayoutInflater.from(activity).inflate(R.layout.oa_sw_advice, null);
		activity.button = (Button) activity.view.findViewById(R.id.submit_btn);
		activity.quXiaoButton = (Button) activity.view.findViewById(R.id.cancel_btn);
		activity.beizhuEditText = (EditText) activity.view
				.findViewById(R.id.oa_sw_advice);
		activity.rdGroup = (RadioGroup) activity.view
				.findViewById(R.id.oa_sw_is);
		activity.radio1 = (RadioButton) activity.view
				.findViewById(R.id.isYes);
		activity.radio2 = (RadioButton) activity.view
				.findViewById(R.id.isNo);
		activity.scrollView.addView(activity.view);

		//for 签阅意见
		activity.button.setOnClickListener(new MeetingSubmitListener(this));

		//for 取消
		activity.quXiaoButton.setOnClickListener(new MeetingContentCancelListener(this));
		// 增加是否同意监听
		activity.rdGroup
				.setOnCheckedChangeListener(new AdviceCheckedChangeListener(this));
	}
}
