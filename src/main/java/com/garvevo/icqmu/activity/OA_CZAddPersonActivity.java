/*
 * A form for a request or a report, chosen by the "OA" extra. onCreate reads the document id, an
 * extra keyed by AppConfig.cainIdOneParam, the end time and the leader name, and sets the title.
 * It then attaches listeners, each given this activity, to the back button, the yes/no radio group
 * and the submit button. The back key opens the request or report main screen that matches the
 * type and closes this form.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class OA_CZAddPersonActivity extends Activity {
	/**
	 * Set to this in onCreate.
	 */
	private Context self;
	private RadioGroup radioGroup;
	private RadioButton yesButton;
	private RadioButton noButton;
	private ImageButton goBackButton;

	String pendingFlag = "";

	/** 公文Id */
	String mainId = "";
	private String waitApproval = "";

	String extraKey = "";
	String extraValue = "";

	private boolean loaded = false;

	List itemsA = new ArrayList();
	List itemsB = new ArrayList();
	List itemsC = new ArrayList();

	/** 标题控件 */
	private TextView titleView;
	/** 获取结束时间 */
	String endTime = "";
	/** 获取领导名称 */
	String leaderName = "";
	int selectedIndex = 0;

	/** 获取是请示还是报告 */
	String oaType = "";

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_gg_cz_main);
		ActivityStack.register(this);

		// 当前Activity
		self = this;

		// 获取意向图
		Intent intent = getIntent();
		// 获取公文Id
		mainId = intent.getStringExtra("mainId");
		// The extra's key is read from AppConfig.cainIdOneParam rather than a literal.
		extraKey = intent
				.getStringExtra(AppConfig.cainIdOneParam);
		// 获取选择的结束时间
		endTime = intent.getStringExtra("jieshu");
		// 获取选择的领导名称
		leaderName = intent.getStringExtra("lingdao");
		// 获取是请示还是报告
		oaType = intent.getStringExtra("OA");

		// 标题
		titleView = (TextView) this.findViewById(R.id.oa_bg_wz);
		// 如果是请示
		if (oaType.equals("1")) {
			// Only "1" means request; any other non-null value is titled as a report. oaType must
			// be present, because equals is called on it.
			titleView.setText("OA请示");
			// 如果是报告
		} else {
			titleView.setText("OA报告");
		}

		// radioGroup一组控件的标识
		radioGroup = (RadioGroup) findViewById(R.id.common_radiogroup);
		noButton = (RadioButton) findViewById(R.id.isNo);
		yesButton = (RadioButton) findViewById(R.id.isYes);

		// 获取返回按钮控件的标识
		goBackButton = (ImageButton) this
				.findViewById(R.id.oa_gg_xl_main_goback);

		// 设置返回按钮控件的监听事件
		goBackButton.setOnClickListener(new NavigateClickListener(this));

		// 设置单选组的选择监听
		radioGroup.setOnCheckedChangeListener(new ApprovalChoiceListener(this));

		// 获取提交按钮控件的标识
		Button submit = (Button) this.findViewById(R.id.dbtntj);

		// 设置提交按钮控件的监听事件
		submit.setOnClickListener(new SubmitClickListener2(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	/** 重写物理返回按键 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断是否是请示，如果是则进入请示主页面
			if (oaType.equals("1")) {
				// Uses the same "1" test as the title, so the back target always matches the title
				// shown.
				Intent intent = new Intent(OA_CZAddPersonActivity.this,
						OAQSActivity.class);
				startActivity(intent);
				// 关闭Activity
				finish();
				// 否则进入报告主页面
			} else {
				Intent intent = new Intent(OA_CZAddPersonActivity.this,
						OABGActivity.class);
				startActivity(intent);
				// 关闭Activity
				finish();
			}
			// Returning true stops the default back behaviour after the explicit navigation.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
