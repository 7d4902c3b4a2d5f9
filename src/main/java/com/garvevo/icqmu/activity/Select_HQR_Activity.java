/*
 * Lets the user pick people from a checkable list and return to the list screen. onCreate reads
 * mainId, cadt_cainID and two spinner lists from the launching Intent, looks up the views, and
 * hands this activity to a listener object for each button and for the query text. Those listeners
 * share state with it through the package-visible fields items, adapter, checkedCount and
 * selectedIds. collectSelected turns the checked rows into IDs, and the back key reopens
 * OAFWHQRListActivity with the same extras it received.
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

import com.garvevo.crypto.ActivityStack;
import com.garvevo.position.PositionAdapter;

import java.util.ArrayList;
import java.util.List;

public class Select_HQR_Activity extends Activity{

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
	String query = "";
	List spinnerNames;
	List spinnerIds;
	private Button selectAllButton;
	private Button cancelSelectAllButton;
	private Button deselectAllButton;
	private Button okButton;
	
	/**
	 * Appends quoteStr, the item, quoteStr and delimiter for every item, then deletes only the
	 * last character; items {"a","b"} with delimiter "," and quoteStr "'" give 'a','b'. Null or
	 * empty input returns an empty string before deleteCharAt could meet an empty buffer.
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
	static void collectSelected(Select_HQR_Activity activity) {
		// With checkedCount at zero, selectedIds keeps its earlier value and only the list is
		// refreshed.
		if (activity.checkedCount != 0) {
			// checkedCount has to equal the number of checked rows in items, because the loop
			// below reads exactly that many entries from checkedItems.
			activity.selectedIds = new String[activity.checkedCount];
			List checkedItems = new ArrayList();
			for (int i = 0; i < activity.items.size(); i++) {
				// The checked states come from a static accessor and are indexed by the same
				// positions as items.
				if ((Boolean) PositionAdapter.getCheckedStates().get(i)) {
					checkedItems.add((String) activity.items.get(i));
				}
			}
			for (int i = 0; i < activity.selectedIds.length; i++) {
				// Keeps only the text before the first comma, so a row "u01,Zhang" yields the ID
				// "u01".
				activity.selectedIds[i] = ((String) checkedItems.get(i)).split(",")[0];
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Info dialog telling the user to run a query and pick signers from the results; its confirm
	 * button goes to HqrDialogClickListener.
	 */
	final void showSelectHint()
	{
		new AlertDialog.Builder(Select_HQR_Activity.this).setTitle("提示").setIcon(
				android.R.drawable.ic_dialog_info).setMessage("请输入查询条件查询结果后选择会签人！").setPositiveButton(
				"确定", new HqrDialogClickListener(this)).create().show();
	}
	
	/**
	 * Same dialog asking for a new query, confirmed through HqrDialogCloseListener.
	 */
	final void showReenterHint()
	{
		new AlertDialog.Builder(Select_HQR_Activity.this).setTitle("提示").setIcon(
				android.R.drawable.ic_dialog_info).setMessage(
				"请重新输入查询条件查询结果后选择会签人！").setPositiveButton("确定",
				new HqrDialogCloseListener(this)).create().show();
	}
	
	/**
	 * Built as a field initializer, so it already exists when onCreate attaches it to queryEdit.
	 */
	private TextWatcher queryWatcher = new HqrQueryTextWatcher(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.select_hqr);
		// Registered here and removed in onDestroy, so the ActivityStack entry lasts exactly as
		// long as this activity.
		ActivityStack.register(this);
		//获取意图
		Intent intent = getIntent();
		mainId = intent.getStringExtra("mainId");
		cadtCainId = intent.getStringExtra("cadt_cainID");
		spinnerNames = intent.getStringArrayListExtra("spinnerList");
		spinnerIds = intent.getStringArrayListExtra("spinnerListID");

		goBackButton = (ImageButton) findViewById(R.id.oa_metting_goback);
		queryButton = (Button) findViewById(R.id.hqr_query_btn);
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
		selectAllButton.setOnClickListener(new HqrSelectAllListener(this));
		cancelSelectAllButton
				.setOnClickListener(new HqrDeselectAllListener(this));
		deselectAllButton.setOnClickListener(new HqrToggleAllListener(this));
		okButton.setOnClickListener(new HqrSubmitAddListener(this));
		goBackButton.setOnClickListener(new HqrOpenListListener(this));
		queryButton.setOnClickListener(new HqrQueryListener(this));
	}
	
	

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back relaunches the list screen with the same mainId, cadt_cainID and spinner lists, so
		// that screen can rebuild what it showed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent backintent = new Intent(Select_HQR_Activity.this,
					OAFWHQRListActivity.class);
			backintent.putExtra("mainId", mainId);
			backintent.putExtra("cadt_cainID", cadtCainId);
			backintent.putStringArrayListExtra("spinnerList",
					(ArrayList<String>)spinnerNames); // 所有下拉列表的名字
			backintent.putStringArrayListExtra("spinnerListID",
					(ArrayList<String>)spinnerIds); // 所有下拉列表的ID;

			
			finish();
			startActivity(backintent);

			// Returning true consumes the back key so the default handling does not also run.
			ret = true;

		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
