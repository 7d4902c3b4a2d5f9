/*
 * Lets the user search for and pick reviewers. Typing in queryEdit is watched by
 * SearchTextWatcher, and items is the list PositionAdapter shows, with check states read through
 * PositionAdapter.getSelectedStates. The select-all, clear-all, invert, OK, close and query
 * buttons each get a listener holding this activity. refreshSelection turns the checked rows into
 * selectedNames. The intent supplies the review flow id, category id, category title and OA flag.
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

/**
 * 功能描述：通用选择审核人
 */
public class Select_BGSHR_Activity extends Activity {
	
    private ImageButton goBackButton;//返回按钮
    private TextView titleView;//标题
    private Button addButton;//指定审核人的添加按钮
    EditText queryEdit;//查询条件
    private Button queryButton;//查询按钮
    ListView listView;//查询结果列表
    private Button selectAllButton;//全选
    private Button cancelSelectAllButton;//全不选按钮
    private Button deselectAllButton;//反选按钮
    private Button okButton;//完成按钮
    /**
     * Each item is a string whose part before the first comma is taken as the user name.
     */
    ArrayList items;//listview展现的数据
    PositionAdapter adapter;//适配器
    String mainId = "";//审核流程id
    String categoryId = "";//栏目id
    String categoryTitle = "";//栏目名称
    String oaFlag = "";//OA标记
    /**
     * refreshSelection sizes selectedNames from this count, so the count must not exceed the
     * number of checked rows.
     */
    int selectedCount;//选中条目的个数
    String query = "";//查询条件
    String[] selectedNames = null;//被选中条目的userName的数组
    String[] selectedIds = null;//被选中条目userId的数组
    private boolean checkedFlag = false;//判断是否被选
    
    /**
     * @describe 输入框字符串变化监听
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    
    /**
     * @describe 用相同的分隔符，组合数组中的对象为一个字符串
     * @param array 数组
     * @param separator 分隔符
     * @param startWith 每个对象前后添加的字符串
     * @return 一个字符串
     */
	static String join(Object[] array, String separator, String startWith) {
		if (array == null || array.length == 0)
			return "";
		StringBuffer sb = new StringBuffer();
		for (Object value : array) {

			sb.append(startWith);
			sb.append(value);
			sb.append(startWith);
			sb.append(separator);
		}

		sb.deleteCharAt(sb.length() - 1);

		return sb.toString();
	}

	/**
	 * @describe 根据选中状态取出被选中条目的userName，并刷新列表
	 */
	static void refreshSelection(Select_BGSHR_Activity activity) {
		if (activity.selectedCount != 0) {
			activity.selectedNames = new String[activity.selectedCount];
			List checked = new ArrayList();
			for (int i = 0; i < activity.items.size(); i++) {
				if ((Boolean) PositionAdapter.getSelectedStates().get(i)) {
					checked.add((String) activity.items.get(i));
				}
			}
			for (int i = 0; i < activity.selectedNames.length; i++) {
				activity.selectedNames[i] = ((String) checked.get(i)).split(",")[0];
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
    
	/**
	 * @describe 弹出先查询再选择审核人的提示框
	 */
	final void showQueryFirstDialog(){
		new AlertDialog.Builder(this)
        .setTitle("提示")
        .setIcon(android.R.drawable.ic_dialog_info)
        .setMessage("请输入查询条件查询结果后选择审核人！")
        .setPositiveButton("确定",new BgshrDismissDialogListener(this))
        .create()
        .show();
	}
	
	/**
	 * @describe 弹出重新查询的提示框
	 */
	final void showRequeryDialog(){
		new AlertDialog.Builder(this)
        .setTitle("提示")
        .setIcon(android.R.drawable.ic_dialog_info)
        .setMessage("请重新输入查询条件查询结果后选择审核人！")
        .setPositiveButton("确定",new BgshrCancelDialogListener(this))
        .create()
        .show();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_hqr);
        ActivityStack.register(this);//将当前Activity添加进管理容器
        
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults of these fields.
        this.mainId = intent.getStringExtra("mainId");
        this.categoryId = intent.getStringExtra("cadt_cainID");
        this.categoryTitle = intent.getStringExtra("cadt_cpdtIDTitle");
        this.oaFlag = intent.getStringExtra("OA");

        goBackButton = (ImageButton) findViewById(R.id.oa_metting_goback);
        queryButton = (Button) findViewById(R.id.hqr_query_btn);
        titleView = (TextView) findViewById(R.id.select_hqr);
        titleView.setText("添加审核人");
        queryEdit = (EditText)findViewById(R.id.hqr_query_edit);
        listView = (ListView) findViewById(android.R.id.list); 
        listView.setDividerHeight(0);//去除黑线
        selectAllButton = (Button)findViewById(R.id.bt_selectall);
        cancelSelectAllButton = (Button)findViewById(R.id.bt_cancelselectall);
        deselectAllButton = (Button)findViewById(R.id.bt_deselectall);
        okButton = (Button)findViewById(R.id.bt_ok);
        addButton = (Button) findViewById(R.id.add_hqr_btn);
        
        queryEdit.addTextChangedListener(textWatcher);

        // items must exist before the adapter is built, because the adapter is given this same
        // list object.
        items = new ArrayList();
        adapter = new PositionAdapter(items, this);
        listView.setAdapter(adapter);

        /**
         * @describe 全选按钮的监听事件
         */
        selectAllButton.setOnClickListener(new BgshrSelectAllListener(this));
		
        /**
         * @describe 全不选按钮的监听事件
         */
		cancelSelectAllButton.setOnClickListener(new BgshrDeselectAllListener(this));
		
        /**
         * @describe 反选按钮的监听事件
         */
		deselectAllButton.setOnClickListener(new BgshrToggleAllListener(this));

        /**
         * @describe 确定按钮的监听事件
         */
        okButton.setOnClickListener(new BgshrSubmitAddListener(this));
        
        /**
         * @describe 关闭按钮的监听事件
         */
        goBackButton.setOnClickListener(new BgshrCloseListener(this));
        
        /**
         * @describe 查询按钮的监听事件
         */
        queryButton.setOnClickListener(new BgshrQueryListener(this));
    }
  
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        ActivityStack.unregister(this);//将当前Activity从管理容器移除
    }

	/**
	 * @describe 点击系统返回按钮的监听事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back finishes the activity and returns true so the key is consumed; other keys get the
	    // default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	this.finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
}
