/*
 * Shows a paged list of documents on top of AbstractPaging. onCreate signs the user id into
 * suinId, builds the URL for page 1 with 20 rows, and starts a PageLoader. Each response passes
 * through parseResponse, which decrypts it, rebuilds items as 12-column rows and reports the page
 * counts. createItemView then draws each row from fixed column indices. getNextUrl and getPrevUrl
 * move pageNumber and rebuild currentUrl, and handleSubmitResult opens the detail screen for the
 * row at selectedIndex.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageLoader;
import com.lordavan.module.paging.PageResult;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OA电子公文主界面Activity实现类
 */

public class OASW_NewActivity extends AbstractPaging {

	private Button oldButton;
	private ImageButton goBackButton;

	private ListView listView;

	/**
	 * Overwritten by onCreate, getNextUrl and getPrevUrl each time they build a URL.
	 */
	String currentUrl = "";

	/**
	 * Read only by handleSubmitResult to choose the row in items; it defaults to 0, the first row.
	 */
	int selectedIndex;

	/**
	 * Each element is a List of 12 strings in the column order set by parseResponse; it is cleared
	 * on every parse, so it holds only the most recently loaded page.
	 */
	List items = new ArrayList();

	/**
	 * Sent as pageNum in every URL built here.
	 */
	private int pageSize = 20;

	private String suinId = "";

	/** 分页：当前页面 */
	private int pageNumber = 1;

	/**
	 * 重写返回按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes to DocumentManagementActivity explicitly rather than to whatever screen came
		// before, then closes this one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 跳转至公文主界面
			Intent intent = new Intent(OASW_NewActivity.this,
					DocumentManagementActivity.class);
			startActivity(intent);
			// 关闭Activity
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 创建视图
	 */
	@Override
	protected final View createItemView(List item, int position) {

		View itemView = LayoutInflater.from(OASW_NewActivity.this).inflate(
				R.layout.oa_fw_list_adapter, null);

		// data一行记录
		List data = (List) item.get(position);

		TextView oafw_title = (TextView) itemView.findViewById(R.id.oafw_title);
		// Indices follow the column order in parseResponse: 11 is dispatchTitle, 2 is WriteTime
		// and 6 is Writer.
		oafw_title.setText((CharSequence) data.get(11));

		TextView oafw_time = (TextView) itemView.findViewById(R.id.oafw_time);
		oafw_time.setText((CharSequence) data.get(2));

		TextView oafw_lgr = (TextView) itemView.findViewById(R.id.oafw_lgr);
		oafw_lgr.setText((CharSequence) data.get(6));

		return itemView;

	}

	/**
	 * 解析数据
	 */
	@Override
	protected final PageResult parseResponse(String responseJsonData) {

		// The body is decrypted with the shared key before any JSON parsing.
		String json = CryptoUtils.decrypt(responseJsonData,
				AppConfig.encryptionKey.getBytes());

		PageResult page = new PageResult();

		try {

			// 解析返回的json数据
			JSONObject jsonObject = new JSONObject(json);

			Log.i("longMsg", json);

			String tableList = jsonObject.getString("tableList");
			JSONArray jsonObjs = new JSONArray(tableList);

			// Cleared only after tableList parses successfully, so a failure before this point
			// leaves the previous page's rows in place.
			items.clear();

			// 循环遍历初始化数据
			for (int i = 0; i < jsonObjs.length(); i++) {

				JSONObject jsonObj = (JSONObject) jsonObjs.get(i);

				List cols = new ArrayList();

				// The order of these twelve adds fixes the indices read by createItemView and
				// handleSubmitResult, for example 7 for mainId and 9 for cadt_cainID, so inserting
				// or reordering a column shifts them all.
				cols.add(jsonObj.getString("cadtBeginTime"));
				cols.add(jsonObj.getString("cadt_cpdtIDTitle"));
				cols.add(jsonObj.getString("WriteTime"));
				cols.add(jsonObj.getString("cadt_cainIDTitle"));
				cols.add(jsonObj.getString("cadt_cpdtID"));
				cols.add(jsonObj.getString("DepName"));
				cols.add(jsonObj.getString("Writer"));
				cols.add(jsonObj.getString("mainId"));
				cols.add(jsonObj.getString("cadtDesc"));
				cols.add(jsonObj.getString("cadt_cainID"));
				cols.add(jsonObj.getString("cadtID"));
				cols.add(jsonObj.getString("dispatchTitle"));

				items.add(cols);

			}

			// 设置总页数
			page.setPageCount(Integer.parseInt(jsonObject.getString("pageCount")));
			// 设置当前页
			page.setNowPage(Integer.parseInt(jsonObject.getString("nowPage")));

		} catch (JSONException e1) {

			// After a JSON failure, the page counts stay unset and items keeps whatever rows were
			// added before the error.
			e1.printStackTrace();

		}

		// 设置当前页的ITEM集合
		page.setItems(items);
		// Called after setItems so the completed page carries this response's rows.
		page.complete();

		return page;

	}

	/**
	 * 获取上一页当前页面的URL
	 */
	@Override
	public final String getPrevUrl() {
		// 当当前页大于1时
		if (pageNumber > 1) {
			// 当前页数自减1
			pageNumber--;

		} else {
			// pageNumber never drops below 1: from 3 it becomes 2, and from 1 it stays 1, so the
			// first page is requested again.
			pageNumber = 1;
		}

		// 判断是否是内网
		if (ServerConfig.isIntranet()) {
			// Same URL template as onCreate; only nowPage changes between calls.
			currentUrl = "http://203.0.113.60:18080/"
					+ "Messages.jsp?Method=20&suinId=" + suinId + "&nowPage="
					+ pageNumber + "&pageNum=" + pageSize;
		} else {
			currentUrl = "http://office.example:18080/"
					+ "Messages.jsp?Method=20&suinId=" + suinId + "&nowPage="
					+ pageNumber + "&pageNum=" + pageSize;
		}

		return currentUrl;
	}

	/**
	 * 解析返回的列表并跳转至公文详情页面
	 */
	public final Map handleSubmitResult(String responseJsonData) {
		Map result = new HashMap();

		try {
			// Any exception here, including decryption, JSON, index or cast errors, is caught
			// below and reported as SUCCESS "1"; SUCCESS "0" is set only after the detail screen
			// has been started.
			String json = CryptoUtils.decrypt(responseJsonData,
					AppConfig.encryptionKey.getBytes());
			Log.i("longMsg", "sms=" + json);
			// 解析返回的json数据
			JSONObject jsonObject = new JSONObject(json);
			String tableList = jsonObject.getString("tableList");

			List datalist = new ArrayList();
			List datalistIds = new ArrayList();

			JSONArray jsonObjs = new JSONArray(tableList);

			// 循环遍历初始化数据
			for (int i = 0; i < jsonObjs.length(); i++) {

				JSONObject jsonObj = (JSONObject) jsonObjs.get(i);

				datalist.add(jsonObj.getString("dispatchWordName"));
				datalistIds.add(jsonObj.getString("dispatchWordID"));

			}
			// The row comes from the page most recently parsed into items, so selectedIndex must
			// refer to that page.
			List row = (List) items.get(this.selectedIndex);

			Intent intent = new Intent(OASW_NewActivity.this,
					OAFWInfoActivity.class);
			intent.putExtra("mainId", (String) row.get(7));
			intent.putExtra("cadt_cainID", (String) row.get(9));
			// These casts hold because both lists were created as ArrayList a few lines above.
			intent.putStringArrayListExtra("spinnerList",
					(ArrayList<String>) datalist);
			intent.putStringArrayListExtra("spinnerListID",
					(ArrayList<String>) datalistIds);

			// The map entry is written and this activity finished only after startActivity returns
			// without an exception.
			startActivity(intent);
			// 成功
			result.put("SUCCESS", "0");
			// 关闭Activity
			finish();

		} catch (Exception e) {
			// 否则失败
			result.put("SUCCESS", "1");
		}

		return result;
	}

	/**
	 * 获取下一页当前页面的URL
	 */
	@Override
	public final String getNextUrl() {

		// 当前页在范围时
		if ((pageNumber + 1) <= totalPages.intValue()) {
			// Increments only while the next page exists. For example, with totalPages 3 and
			// pageNumber 3 it stays 3, and the same page is requested again.
			pageNumber++;
		}

		// 判断是否是内网
		if (ServerConfig.isIntranet()) {
			currentUrl = "http://203.0.113.60:18080/"
					+ "Messages.jsp?Method=20&suinId=" + suinId + "&nowPage="
					+ pageNumber + "&pageNum=" + pageSize;
		} else {
			currentUrl = "http://office.example:18080/"
					+ "Messages.jsp?Method=20&suinId=" + suinId + "&nowPage="
					+ pageNumber + "&pageNum=" + pageSize;
		}

		return currentUrl;
	}

	/**
	 * 重写onCreate(创建时)方法
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_fw);
		ActivityStack.register(this);

		// 获取返回按钮控件的标识
		goBackButton = (ImageButton) this.findViewById(R.id.oa_fw_goback);
		// 设置返回按钮控件的监听事件
		goBackButton.setOnClickListener(new NewDocManageListener(this));

		// The old-documents button is wired to NewHistoryClickListener, which receives this
		// activity.
		oldButton = (Button) this.findViewById(R.id.oa_fw_old);
		// 设置旧OA按钮控件的监听事件
		oldButton.setOnClickListener(new NewHistoryClickListener(this));

		listView = (ListView) findViewById(android.R.id.list);

		listView.setOnItemClickListener(new NewItemClickListener(this));

		// 初始化列表
		setupListView();

		// 创建根据分页加载的对象
		PageLoader loder = new PageLoader(this);

		// Signs an empty payload under the user id; the result is reused as suinId in every URL
		// built here.
		suinId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), "");

		// 判断是否是内网
		if (ServerConfig.isIntranet()) {
			currentUrl = "http://203.0.113.60:18080/"
					+ "Messages.jsp?Method=20&suinId=" + suinId + "&nowPage="
					+ pageNumber + "&pageNum=" + pageSize;
		} else {
			currentUrl = "http://office.example:18080/"
					+ "Messages.jsp?Method=20&suinId=" + suinId + "&nowPage="
					+ pageNumber + "&pageNum=" + pageSize;
		}

		// 发起请求
		ActivityRequest request = new ActivityRequest(currentUrl);
		// Starts the first load; later pages go through getNextUrl and getPrevUrl.
		loder.execute(request);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the ActivityStack registration made in onCreate.
		ActivityStack.unregister(this);
	}

}
