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
		this.activity=oaMettingContentActivity;
		super(context);
	}

	@Override
	protected void onResult(Map resultMap) {
		String result = (String) resultMap.get("RESPONSE_CONTENT");
		String decryData = CryptoUtils.decrypt(result,
				AppConfig.encryptionKey.getBytes());
		try {
			JSONObject jb = new JSONObject(decryData);
			JSONObject obj = jb;
			activity.titleView.setText((String) (obj.getString("meetingInfoName")));
			activity.sourceView.setText((String)"时间:"+(obj.getString("meetingInfoDate")));
			activity.dateView.setText((String)"地点:"+(obj.getString("meetingInfoPlace")));
			activity.writerView.setText((String)"内容:"+(obj.getString("meetingInfoMatter")));
			if(!obj.getString("meetingInfoContent").equals(""))
				activity.bodyView.setText((String)"会议记录:"+(obj.getString("meetingInfoContent").replace("\r\n"," ").replace("\t"," ")));
			if(!obj.getString("meetingInfoBz").equals(""))
				activity.statusView.setText((String)"备注:"+(obj.getString("meetingInfoBz")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		activity.contentView=LayoutInflater.from(activity).inflate(R.layout.oa_sw_advice, null);
		activity.firstButton = (Button) activity.contentView.findViewById(R.id.submit_btn);
		activity.secondButton = (Button) activity.contentView.findViewById(R.id.cancel_btn);
		activity.remarkInput = (EditText) activity.contentView
				.findViewById(R.id.oa_sw_advice);
		activity.optionGroup = (RadioGroup) activity.contentView
				.findViewById(R.id.oa_sw_is);
		activity.radioButton1 = (RadioButton) activity.contentView
				.findViewById(R.id.isYes);
		activity.radioButton2 = (RadioButton) activity.contentView
				.findViewById(R.id.isNo);
		activity.container.addView(activity.contentView);

		//for 签阅意见
		activity.firstButton.setOnClickListener(new MeetingSubmitListener(this));

		//for 取消
		activity.secondButton.setOnClickListener(new MeetingContentCancelListener(this));
		// 增加是否同意监听
		activity.optionGroup
				.setOnCheckedChangeListener(new AdviceCheckedChangeListener(this));
	}
}
