/*
 * Lets the user choose recipients from a checkable list, reusing the signer-picker layout and
 * retitling it "添加接收人" (Add recipient). onCreate reads mainId, cadt_cainID and the two spinner
 * lists from the Intent, binds an initially empty items list to a PositionAdapter, and gives each
 * button and the query box a listener that holds this activity. Those listeners work through its
 * package-visible fields. collectSelected converts checked rows into selectedIds, and the back key
 * only finishes this screen.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.position.PositionAdapter;

import java.util.ArrayList;
import java.util.List;

public class Select_JSR_Activity extends Activity{

	int checkedCount;
	String cainId = "";
	String mainId = "";
	String cadtCainId = "";
	String[] selectedNames = null;
	String[] selectedIds = null;
	private boolean toggled = false;
	private ImageButton goBackButton;
	private Button addButton;
	EditText queryEdit;
	private Button queryButton;
	ListView listView;
	PositionAdapter adapter;
	ArrayList items;
	String[] entries;
	String queryText = "";
	List spinnerNames;
	List spinnerIds;
	private Button selectAllButton;
	private Button cancelSelectAllButton;
	private Button deselectAllButton;
	private Button okButton;
	private TextView titleView;
	
	/**
	 * Quotes every item, adds delimiter after each, then deletes the final character; items {1,2},
	 * delimiter ";" and quoteStr "" give 1;2, and null or empty input gives an empty string.
	 */
	static String join(Object[] items, String delimiter, String quoteStr) {
		if (items == null || items.length == 0) {
			return "";
		}

		StringBuffer result = new StringBuffer();
		for (Object item : items) {
			result.append(quoteStr).append(item).append(quoteStr).append(delimiter);
		}

		result.deleteCharAt(result.length() - 1);

		return result.toString();
	}
	
	// 取出已勾选条目逗号前的第一项，并刷新列表
	static void collectSelected(Select_JSR_Activity activity) {
		// With checkedCount at zero, selectedIds keeps its old value.
		if (activity.checkedCount != 0) {
			// The array size comes from checkedCount, which must match how many rows are checked,
			// since the copy loop below reads that many entries from checkedItems.
			activity.selectedIds = new String[activity.checkedCount];
			List checkedItems = new ArrayList();
			for (int i = 0; i < activity.items.size(); i++) {
				// Positions in the static checked-state collection line up with positions in
				// items.
				if ((Boolean) PositionAdapter.getCheckedStates().get(i)) {
					checkedItems.add((String) activity.items.get(i));
				}
			}
			for (int i = 0; i < activity.selectedIds.length; i++) {
				// Splits at commas and keeps the first piece, e.g. "42,Li" becomes "42".
				activity.selectedIds[i] = ((String) checkedItems.get(i)).split(",")[0];
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Info dialog asking for a query before picking; its confirm button goes to
	 * JsrDialogClickListener, and showReenterHint below differs only in message and listener.
	 */
	final void showSelectHint()
	{
		new AlertDialog.Builder(Select_JSR_Activity.this).setTitle("提示").setIcon(
				android.R.drawable.ic_dialog_info).setMessage("请输入查询条件查询结果后选择会签人！").setPositiveButton(
				"确定", new JsrDialogClickListener(this)).create().show();
	}
	
	final void showReenterHint()
	{
		new AlertDialog.Builder(Select_JSR_Activity.this).setTitle("提示").setIcon(
				android.R.drawable.ic_dialog_info).setMessage(
				"请重新输入查询条件查询结果后选择会签人！").setPositiveButton("确定",
				new JsrDialogCloseListener(this)).create().show();
	}
	
	/**
	 * A field initializer, so the watcher exists before onCreate attaches it.
	 */
	private TextWatcher queryWatcher = new JsrSearchTextWatcher(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reuses the select_hqr layout; the title view is overwritten a few lines down.
		setContentView(R.layout.select_hqr);
		ActivityStack.register(this);
		//获取意图
		Intent intent = getIntent();
		mainId = intent.getStringExtra("mainId");
		cadtCainId = intent.getStringExtra("cadt_cainID");
		spinnerNames = intent.getStringArrayListExtra("spinnerList");
		spinnerIds = intent.getStringArrayListExtra("spinnerListID");

		goBackButton = (ImageButton) findViewById(R.id.oa_metting_goback);
		queryButton = (Button) findViewById(R.id.hqr_query_btn);
		
		titleView = (TextView) findViewById(R.id.select_hqr);
		titleView.setText("添加接收人");
		
		queryEdit = (EditText) findViewById(R.id.hqr_query_edit);

		listView = (ListView) findViewById(android.R.id.list);
		listView.setDividerHeight(0);

		selectAllButton = (Button) findViewById(R.id.bt_selectall);
		cancelSelectAllButton = (Button) findViewById(R.id.bt_cancelselectall);
		deselectAllButton = (Button) findViewById(R.id.bt_deselectall);
		okButton = (Button) findViewById(R.id.bt_ok);

		addButton = (Button) findViewById(R.id.add_hqr_btn);

		queryEdit.addTextChangedListener(queryWatcher);

		items = new ArrayList();
		adapter = new PositionAdapter(items, this);
		listView.setAdapter(adapter);

		//全选按钮监听事件
		selectAllButton.setOnClickListener(new JsrSelectAllClickListener(this));
		cancelSelectAllButton
				.setOnClickListener(new JsrDeselectClickListener(this));
		deselectAllButton.setOnClickListener(new JsrToggleClickListener(this));
		okButton.setOnClickListener(new JsrSubmitClickListener(this));
		goBackButton.setOnClickListener(new JsrFinishClickListener(this));
		queryButton.setOnClickListener(new JsrQueryClickListener(this));
	}
	
	

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back just closes this screen and returns true so the default key handling is
			// skipped.
			Select_JSR_Activity.this.finish();

			ret = true;

		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
