/*
 * Lets the user pick people from a checkable list in the mode given by the Intent's method extra.
 * onCreate reads mainId, cadt_cainID, method and two spinner lists, sets the title from method,
 * and binds an empty items list to a PositionAdapter. It then hands this activity to a listener
 * for each button and the query box, and these listeners share state through the package-visible
 * fields. collectSelected turns checked rows into selectedIds, and the back key starts
 * OASW_NewHQRListActivity with the same extras, method included.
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

public class Select_SWHQR_Activity extends Activity{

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
	String[] itemValues;
	String queryText = "";
	List spinnerNames;
	List spinnerIds;
	private Button selectAllButton;
	private Button cancelSelectAllButton;
	private Button deselectAllButton;
	private Button okButton;
	String method;
	
	/**
	 * Per item it appends quote, item, quote and delimiter, then drops one trailing character;
	 * {"x","y"} with delimiter "|" and quoteStr "" gives x|y, so a one-character delimiter is
	 * removed in full.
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
	static void collectSelected(Select_SWHQR_Activity activity) {
		// A zero count leaves selectedIds unchanged and only refreshes the list.
		if (activity.checkedCount != 0) {
			// Sized by checkedCount, which has to equal the number of true checked states among
			// items for the copy loop to stay in range.
			activity.selectedIds = new String[activity.checkedCount];
			List checkedItems = new ArrayList();
			for (int i = 0; i < activity.items.size(); i++) {
				if ((Boolean) PositionAdapter.getCheckedStates().get(i)) {
					checkedItems.add((String) activity.items.get(i));
				}
			}
			for (int i = 0; i < activity.selectedIds.length; i++) {
				// Takes the text before the first comma, e.g. "007,Wang" gives "007"; a row with
				// no comma is kept whole.
				activity.selectedIds[i] = ((String) checkedItems.get(i)).split(",")[0];
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Prompts for a query before choosing; the confirm button goes to SwhqrCancelDialogListener,
	 * while showReenterHint below uses SwhqrConfirmDialogListener.
	 */
	final void showSelectHint()
	{
		new AlertDialog.Builder(Select_SWHQR_Activity.this).setTitle("提示").setIcon(
				android.R.drawable.ic_dialog_info).setMessage("请输入查询条件查询结果后选择会签人！").setPositiveButton(
				"确定", new SwhqrCancelDialogListener(this)).create().show();
	}
	
	final void showReenterHint()
	{
		new AlertDialog.Builder(Select_SWHQR_Activity.this).setTitle("提示").setIcon(
				android.R.drawable.ic_dialog_info).setMessage(
				"请重新输入查询条件查询结果后选择会签人！").setPositiveButton("确定",
				new SwhqrConfirmDialogListener(this)).create().show();
	}
	
	/**
	 * Created at field initialization, before onCreate attaches it to queryEdit.
	 */
	private TextWatcher queryWatcher = new SwhqrSearchTextWatcher(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.select_hqr);
		ActivityStack.register(this);
		//获取意图
		Intent intent = getIntent();
		mainId = intent.getStringExtra("mainId");
		cadtCainId = intent.getStringExtra("cadt_cainID");
		// method drives the title below and is sent back on the back key, so it has to arrive with
		// the Intent.
		method = intent.getStringExtra("method");
		
		TextView titleView = (TextView) findViewById(R.id.select_hqr);
		// "87" gives 添加会签人 (add countersigner), "91" 添加接收人 (add recipient), and "93" 添加处室查看人 (add
		// division viewer) at text size 20 sp; any other value keeps the layout's title.
		if (method.equals("87")){
			titleView.setText("添加会签人");
		}else if(method.equals("91")){
			titleView.setText("添加接收人");
		}else if(method.equals("93")){
			titleView.setText("添加处室查看人");
			titleView.setTextSize(20.0f);
		}
		
		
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
		selectAllButton.setOnClickListener(new SwhqrSelectAllClickListener(this));
		cancelSelectAllButton
				.setOnClickListener(new SwhqrDeselectClickListener(this));
		deselectAllButton.setOnClickListener(new SwhqrToggleClickListener(this));
		okButton.setOnClickListener(new SelectSwhqrSubmitClickListener(this));
		goBackButton.setOnClickListener(new SwhqrOpenListClickListener(this));
		queryButton.setOnClickListener(new SwhqrQuerySubmitClickListener(this));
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
			// Back rebuilds the list screen's Intent with every received extra, method included,
			// so that screen can restore its mode.
			Intent backintent = new Intent(Select_SWHQR_Activity.this,
					OASW_NewHQRListActivity.class);
			backintent.putExtra("mainId", mainId);
			backintent.putExtra("cadt_cainID", cadtCainId);
			backintent.putExtra("method", method);
			backintent.putStringArrayListExtra("spinnerList",
					(ArrayList<String>)spinnerNames); // 所有下拉列表的名字
			backintent.putStringArrayListExtra("spinnerListID",
					(ArrayList<String>)spinnerIds); // 所有下拉列表的ID;

			// The list screen is started before this one finishes, and returning true keeps the
			// default back handling from running.
			startActivity(backintent);
			finish();
			

			ret = true;

		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
