/*
 * Shows a paged list of school affairs whose rows loadData builds locally rather than fetching
 * them. onCreate shows a progress dialog and binds SchoolSwListAdapter to the rows for the current
 * page. It then wires the first, previous, next and last buttons to SchoolSwPageClickListener,
 * writes the page label and closes the dialog. page and pageSize are package fields: loadData
 * reads page, and updatePageInfo reads both to build the label.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.net.RetryRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 功能描述：  学校事务
 */
public class SchoolSwActivity extends ListActivity {
    
    private ImageButton goBackButton;
    SchoolSwListAdapter adapter;
    ProgressDialog progressDialog;
    private List data;

    /**
     * Current page number, starting at 1; loadData appends it to each row title.
     */
    Integer page = 1;
    Integer pageSize = 10;
    
    private Button firstPageButton;//第一页
    private Button prevPageButton;//上一页
    private Button nextPageButton;//下一页
    private Button lastPageButton;//最后一页
    private TextView pageInfo;//当前页面

    /**
     * The label reads "page / pageSize", so the defaults display as "1 / 10".
     */
    public final void updatePageInfo() {
    	
        pageInfo.setText(String.valueOf(page) + " / " + String.valueOf(pageSize));
    }
    /**
     * Static, so its value is shared by every instance of this activity.
     */
    private static int counter = 0;
    
    public final List loadData() {
		// counter is copied from page before the rows are built, so page 2 gives titles ending in
		// 2. The increment after the rows does not change what this call returns.
		counter = page;

		// Each call makes a new list, also kept in the data field. It always holds six rows, each
		// a map with swTitle and createTime keys.
		data = new ArrayList();

		Map row = null;

		row = new HashMap();
		row.put("swTitle", "阿斯顿发撒旦发"+ counter);
		row.put("createTime", "2012-01-01");
		data.add(row);

		row = new HashMap();
		row.put("swTitle", "阿斯顿发撒"+ counter);
		row.put("createTime", "2012-01-01");
		data.add(row);

		row = new HashMap();
		row.put("swTitle", "阿斯顿发撒dwadwa"+ counter);
		row.put("createTime", "2012-01-01");
		data.add(row);

		row = new HashMap();
		row.put("swTitle", "阿斯顿发撒gesfesfes"+ counter);
		row.put("createTime","2012-01-01");
		data.add(row);

		row = new HashMap();
		row.put("swTitle", "阿斯顿发撒dwadfawdwadaw"+ counter);
		row.put("createTime", "2012-01-01");
		data.add(row);

		row = new HashMap();
		row.put("swTitle", "阿斯顿发撒dwafagadfawdaw我大大张三"+ counter);
		row.put("createTime", "2012-01-01");
		data.add(row);
		
		counter++;

		return data;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schoolsw);
        ActivityStack.register(this);//将当前Activity添加进管理容器
        
        goBackButton = (ImageButton) findViewById(R.id.shoolSwTop_button_goback);//返回
        goBackButton.setOnClickListener(new SchoolSwToOaListener(this));
        
        final ListView listView = getListView();
		listView.setDividerHeight(0);// 隐藏分隔线
		listView.setCacheColorHint(0);// 透明的缓存背景色
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载,请稍候...   ");
		progressDialog.setCancelable(false);
		// The dialog is shown and cancelled inside onCreate, because loadData builds its rows
		// synchronously before cancel is reached.
		progressDialog.show();
		
		adapter = new SchoolSwListAdapter(this,this,loadData());
		setListAdapter(adapter);
		
		//处理分页
		firstPageButton = (Button) findViewById(R.id.shoolSwTop_page_first);
		prevPageButton = (Button) findViewById(R.id.shoolSwTop_page_pre);
		nextPageButton = (Button) findViewById(R.id.shoolSwTop_page_next);
		lastPageButton = (Button) findViewById(R.id.shoolSwTop_page_last);
        
		pageInfo  = (TextView) findViewById(R.id.shoolSwTop_pageInfo);

		// Each listener receives the view id of its own button, so one listener class serves all
		// four paging buttons.
		firstPageButton.setOnClickListener(new SchoolSwPageClickListener(this,firstPageButton.getId()));
		prevPageButton.setOnClickListener(new SchoolSwPageClickListener(this,prevPageButton.getId()));
		nextPageButton.setOnClickListener(new SchoolSwPageClickListener(this,nextPageButton.getId()));
		lastPageButton.setOnClickListener(new SchoolSwPageClickListener(this,lastPageButton.getId()));

		new RetryRequester();
		
        // This must run after pageInfo is looked up, or updatePageInfo would call setText on a
        // null field.
        updatePageInfo();

		progressDialog.cancel();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        ActivityStack.unregister(this);//将当前Activity从管理容器移除
    }
}
