/*
 * Builds a form of up to two option spinners for a document record and handles the server's reply
 * to a submission. onCreate reads the record ids, the spinner titles and the option lists from the
 * launching Intent. It shows one labelled spinner for each of the first two titles. handleResponse
 * decrypts a reply. On success it either shows a confirmation dialog or, for a record that is not
 * new and has a suinId, sends a signed Method=83 follow-up request. The isNewRecord flag decides
 * which of these two happens.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OASWAddActivity extends Activity {
	private ImageButton goBackButton;
	/**
	 * Filled from the Intent; handleResponse reads index 1, so the list needs at least two entries
	 * when a follow-up request is sent.
	 */
	List cainIds;
	List secondOptions;
	private List firstOptions;
	/**
	 * This class never assigns it; the follow-up request is only sent when it is non-null and
	 * non-empty.
	 */
	String suinId;
	String mainId = "";
	String oldCainId = "";
	/**
	 * handleResponse sets this back to true before sending the follow-up, so the follow-up's own
	 * success reply shows the confirmation dialog.
	 */
	boolean isNewRecord = true;
	private List titles;
	String previousHd = "";
	private String cainCpinId = "";
	String extraValue;
	/**
	 * Returns a map whose SUCCESS entry is "0" when the reply was decrypted and parsed, whatever
	 * its success value, and "1" when any exception is thrown along the way.
	 */
	public final Map handleResponse(String response) {
		Map map = new HashMap();
		try {
			String s = CryptoUtils.decrypt(response,
					AppConfig.encryptionKey.getBytes());
			JSONObject jo = new JSONObject(s);
			// Only the string "1" counts as success; any other value shows the failure dialog.
			if (jo.getString("success").equals("1")) {
				if (isNewRecord) {
					// 发出提交成功的对话框
					new AlertDialog.Builder(this)
							.setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("提交成功")
							.setPositiveButton("确定",
									new OASWAddBackDialogListener(this))
							.create().show();
				} else {
					// When this check fails on a non-new record, no dialog is shown and no request
					// is sent; the method only fills the map.
					if (suinId != null && !suinId.equals("")) {
						isNewRecord = true;
						// Each parameter is signed separately with the user id and app key before
						// it is put in the URL.
						String signsuin = CryptoUtils.sign(AppConfig.userId,
								AppConfig.encryptionKey.getBytes(), suinId);
						String signmainid = CryptoUtils.sign(AppConfig.userId,
								AppConfig.encryptionKey.getBytes(), mainId);
						String signbeforhd = CryptoUtils.sign(AppConfig.userId,
								AppConfig.encryptionKey.getBytes(), previousHd);
						String signcain = CryptoUtils.sign(AppConfig.userId,
								AppConfig.encryptionKey.getBytes(),(String) cainIds.get(1));
						String url ="";
						if(ServerConfig.isIntranet()){
							url = "http://203.0.113.60:18080/Messages.jsp?Method=83&cadt_cainID="+ signcain + "&mainId=" + signmainid + "&jsSuinId=" + signsuin + "&nowHDid=" + signbeforhd;
						}else{
							url = "http://oa.university.example:18080/Messages.jsp?Method=83&cadt_cainID="+ signcain + "&mainId=" + signmainid + "&jsSuinId=" + signsuin + "&nowHDid=" + signbeforhd;
						}
						
						ActivityRequest req = new ActivityRequest(url);
						// The follow-up reply is read as GBK.
						req.setEncoding("GBK");
						OASWAddSaveCallback callback = new OASWAddSaveCallback(
								this, this);
						callback.execute(req);
					}
				}

			} else {
				// 发出提交失败的对话框
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage("提交失败")
						.setPositiveButton("确定",
								new OASWAddDismissListener(this)).create()
						.show();
			}
			// Reached on both the success and failure branches, so "0" means the reply was
			// handled, not that the server accepted it.
			map.put("SUCCESS", "0");
		} catch (Exception e) {
			e.printStackTrace();
			map.put("SUCCESS", "1");
		}
		return map;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_sw_xl_main);
		ActivityStack.register(this);
		Intent intent = getIntent();

		mainId = intent.getStringExtra("mainId");
		// getStringArrayListExtra returns null when the extra is absent.
		cainIds = intent.getStringArrayListExtra("cadt_cainID");
		oldCainId = intent.getStringExtra("old_cadt_cainID");
		titles = intent.getStringArrayListExtra("titles");
		previousHd = intent.getStringExtra("beforeHd");
		cainCpinId = intent.getStringExtra("cain_cpinID");
		goBackButton = (ImageButton) findViewById(R.id.oa_gg_xl_main_goback);
		goBackButton.setOnClickListener(new OASWAddSaveClickListener(this));
		/* 下拉选择值 */
		ResponseData res = (ResponseData) intent.getSerializableExtra("listObj");
		this.firstOptions = res.getItems();
		this.secondOptions = res.getHeaders();

		// k pairs each title with firstOptions.get(k); titles beyond the second are skipped, and
		// each shown title needs a matching option list.
		int k = 0;
		for (String title : (List<String>) titles) {
			if (k == 0) {
				TextView tv = (TextView) findViewById(R.id.xq_pt_content_xl1);
				tv.setText(title);
				tv.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						getApplicationContext(),
						android.R.layout.simple_spinner_item,
						(List) firstOptions.get(k));
				Spinner spinner = (Spinner) findViewById(R.id.xq_spinne_1);
				spinner.setAdapter(adapter);
				spinner.setOnItemSelectedListener(new OASWAddSpinnerListener(
						this));
				spinner.setVisibility(View.VISIBLE);
			}
			if (k == 1) {
				TextView tv = (TextView) findViewById(R.id.xq_pt_content_xl2);
				tv.setText(title);
				tv.setVisibility(View.VISIBLE);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item,
						(List) firstOptions.get(k));
				Spinner spinner = (Spinner) findViewById(R.id.xq_spinne_2);
				spinner.setAdapter(adapter);
				spinner.setOnItemSelectedListener(new OASWAddSecondSpinnerListener(
						this));
				spinner.setVisibility(View.VISIBLE);
			}
			k++;
		}

		Button bsave = (Button) findViewById(R.id.dbtntj);
		bsave.setOnClickListener(new OASWAddSubmitClickListener(this));

	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back returns to OASW_NewInfoActivity with mainId, passing the original oldCainId as
		// cadt_cainID rather than the list received here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mainIntent = new Intent(this, OASW_NewInfoActivity.class);
			mainIntent.putExtra("mainId", mainId);
			mainIntent.putExtra("cadt_cainID", oldCainId);

			startActivity(mainIntent);
			this.finish();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}
}
