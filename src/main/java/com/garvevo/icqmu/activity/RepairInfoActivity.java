/*
 * Fetches one repair order's page, selected by the bxid extra, and lists its details and latest
 * tracking step as text lines. onCreate builds the address from zone and network mode and runs the
 * request through RepairInfoCallback, which receives this activity. loadInfo parses that kind of
 * HTML in two separate try blocks, one for the details table and one for the tracking table. It
 * fills infoLines and then adds one inflated view per line to infoContainer. startActivity
 * finishes this screen first, so both the back key and the not-found path replace it.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.ListConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.HtmlTagFilter;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 报修信息查询
 * 
 */
public class RepairInfoActivity extends Activity {
	/**
	 * This is the container that loadInfo appends line views to.
	 */
	LinearLayout infoContainer;
	/**
	 * These are the text lines shown on screen, rebuilt on each loadInfo call from the two tables.
	 */
	List infoLines = new ArrayList();
	View itemView;
	ImageView backButton;
	String repairId;
	/**
	 * The "from" extra decides which screen the back key returns to.
	 */
	String fromPage;
	String zone;

	 public final void loadInfo(String html) {
		// The check is > 0, so the message only counts when it does not start at index 0. When it
		// is found, the query form opens and this screen finishes through the startActivity
		// override.
		if (html.indexOf("没有此工单，请检查！") > 0) {
			Toast.makeText(RepairInfoActivity.this, "没有此工单，请检查！",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(RepairInfoActivity.this,
					QueryRepairActivity.class);
			intent.putExtra("zone", zone);
			startActivity(intent);
		}else{
		// 记录每行信息的容器
		infoLines.clear();

		// All cells of the first table's rows after row 0 are flattened into one list in document
		// order.
		try {
			// 过滤出页面主要内容
			ContentConfig contentConfig = new ContentConfig();
			contentConfig.setEnabled(false);
			// 过滤表格
			contentConfig.setIndexes("1|1");
			contentConfig.setTagName("table");

			ContentBlockFilter blockFilter = new ContentBlockFilter();
			blockFilter.reset(contentConfig);
			blockFilter.extract(html);
			// 定义行解析配置
			TagConfig tagConfigRow = new TagConfig();
			tagConfigRow.setEnabled(false);
			tagConfigRow.setTagName("tr");
			List attrListRow = new ArrayList();
			attrListRow.add("inner");
			tagConfigRow.setAttributes(attrListRow);
			// 行解析对象
			TagCollector rowCollector = new TagCollector();
			rowCollector.reset(tagConfigRow);
			// 解析呈现出的表格行
			rowCollector.collectTags(blockFilter.getResult());
			List rowList = new ArrayList();

			// 读取每个表格行
			for (int k = 1; k < rowCollector.getCollected().size(); k++) {
				// 取到一行
				List listRow = (List) rowCollector.getCollected().get(k);

				// 定义表格项解析配置
				TagConfig tagConfigCel = new TagConfig();
				tagConfigCel.setEnabled(false);
				tagConfigCel.setTagName("td");
				attrListRow.clear();
				attrListRow.add("inner");
				tagConfigCel.setAttributes(attrListRow);

				// 表格项解析器
				TagCollector celCollector = new TagCollector();
				celCollector.reset(tagConfigCel);
				// 解析表格项
				celCollector.collectTags((String) listRow.get(0));

				// 依次读取表格项中内容
				for (int i = 0; i < celCollector.getCollected().size(); i++) {
					List list_result = (List) celCollector.getCollected().get(
							i);
					Iterator it = list_result.iterator();
					while (it.hasNext()) {
						String cel = (String) it.next();
						ListConfig listConfig = new ListConfig();
						listConfig.setEnabled(false);
						HtmlTagFilter htmlTagFilter = new HtmlTagFilter();
						htmlTagFilter.reset(listConfig);
						htmlTagFilter.filter(cel);
						String strs = htmlTagFilter.getResult()
								.replaceAll("&nbsp;", "")
								.replaceAll("&nbsp", "");

						rowList.add(strs);
					}
				}

			}

			infoLines.add("工单为" + repairId + "的报修信息");
			// 表格项按“名称、值”成对出现
			for (int i = 0; i < rowList.size(); i++) {
				// Cells alternate label and value, for example [label, value, label, value] gives
				// "label：value" twice. An odd count makes get(i + 1) throw, and the empty catch
				// then keeps the lines already added.
				if (i % 2 == 0) {
					infoLines.add(rowList.get(i).toString() + "："
							+ rowList.get(i + 1));
				}
			}
		} catch (Exception e) {
		}

		// 记录跟踪信息
		try {
			// 过滤出页面主要内容
			ContentConfig contentConfig = new ContentConfig();
			contentConfig.setEnabled(false);
			// 过滤表格
			contentConfig.setIndexes("1|2");
			contentConfig.setTagName("table");

			ContentBlockFilter blockFilter = new ContentBlockFilter();
			blockFilter.reset(contentConfig);
			blockFilter.extract(html);
			// 定义行解析配置
			TagConfig tagConfigRow = new TagConfig();
			tagConfigRow.setEnabled(false);
			tagConfigRow.setTagName("tr");
			List attrListRow = new ArrayList();
			attrListRow.add("inner");
			tagConfigRow.setAttributes(attrListRow);
			// 行解析对象
			TagCollector rowCollector = new TagCollector();
			rowCollector.reset(tagConfigRow);
			// 解析呈现出的表格行
			rowCollector.collectTags(blockFilter.getResult());
			List rowList = new ArrayList();

			// 读取每个表格行
			for (int k = 1; k < rowCollector.getCollected().size(); k++) {
				// 取到一行
				List listRow = (List) rowCollector.getCollected().get(k);

				// 定义表格项解析配置
				TagConfig tagConfigCel = new TagConfig();
				tagConfigCel.setEnabled(false);
				tagConfigCel.setTagName("td");
				attrListRow.clear();
				attrListRow.add("inner");
				tagConfigCel.setAttributes(attrListRow);

				// 表格项解析器
				TagCollector celCollector = new TagCollector();
				celCollector.reset(tagConfigCel);
				// 解析表格项
				celCollector.collectTags((String) listRow.get(0));

				// 依次读取表格项中内容
				for (int i = 0; i < celCollector.getCollected().size(); i++) {
					List list_result = (List) celCollector.getCollected().get(
							i);
					Iterator it = list_result.iterator();
					while (it.hasNext()) {
						String cel = (String) it.next();
						ListConfig listConfig = new ListConfig();
						listConfig.setEnabled(false);
						HtmlTagFilter htmlTagFilter = new HtmlTagFilter();
						htmlTagFilter.reset(listConfig);
						htmlTagFilter.filter(cel);
						String strs = htmlTagFilter.getResult();
						Log.i("------infohehe--------",
								strs.replaceAll("&nbsp;", "").replaceAll(
										"&nbsp", ""));
						rowList.add(strs.replaceAll("&nbsp;", "").replaceAll(
								"&nbsp", ""));

					}
				}

			}
			// The tracking header is added only when the table parsed, because an earlier
			// exception skips straight to the catch.
			infoLines.add("工单为" + repairId + "的跟踪信息");

			// 只取最后三项
			for (int i = rowList.size() - 3; i < rowList.size(); i++) {
				// The label comes from the absolute index modulo 3. With 9 cells, indexes 6, 7 and
				// 8 give time, progress and status. With fewer than 3 cells the start index is
				// negative, so get throws and the catch ends this section.
				if (i % 3 == 0) {
					infoLines.add("操作时间：" + rowList.get(i).toString());
				}
				if (i % 3 == 1) {
					infoLines.add("维修进程：" + rowList.get(i).toString());
				}
				if (i % 3 == 2) {
					infoLines.add("维修状态：" + rowList.get(i).toString());
				}
			}
		} catch (Exception e) {
		}

		// Views are appended, not replaced, so each line becomes one inflated row in the order of
		// infoLines.
		for (int i = 0; i < infoLines.size(); i++) {
			itemView = LayoutInflater.from(RepairInfoActivity.this).inflate(
					R.layout.repair_infoitem, null);
			TextView info1 = (TextView) itemView.findViewById(R.id.tv1);
			info1.setText(infoLines.get(i).toString());
			infoContainer.addView(itemView);
		}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// "list" reopens the record list and "query" reopens the query form, each passing zone
			// back. Any other value only finishes this screen.
			if (fromPage.equals("list")) {
				Intent intent = new Intent(this, QueryListActivity.class);
				intent.putExtra("zone", zone);
				startActivity(intent);
			}
			if (fromPage.equals("query")) {
				Intent intent = new Intent(this, QueryRepairActivity.class);
				intent.putExtra("zone", zone);
				startActivity(intent);
			}
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_info);
		ActivityStack.register(this);
		Intent intent = this.getIntent();
		zone = intent.getStringExtra("zone");
		// The bxid extra is the order id. It is used both in the request address and in the header
		// lines.
		repairId = intent.getStringExtra("bxid");
		fromPage = intent.getStringExtra("from");

		infoContainer = (LinearLayout) findViewById(R.id.repair_listinfo);
		backButton = (ImageView) findViewById(R.id.salary_logo);
		backButton.setOnClickListener(new RepairInfoBackListener(this));
		String url = "";
		// Zone "0" gives the same address on both networks, while other zones choose by network
		// mode.
		if(zone.equals("0")){
			if(ServerConfig.isInnerNetwork()){
				url = "http://repair.campus.example/index.asp?T=gdshow&gdid=" + repairId;
			}else{
				url = "http://repair.campus.example/index.asp?T=gdshow&gdid=" + repairId;
			}
		}else{
			if(ServerConfig.isInnerNetwork()){
				url = "http://192.168.162.11:81/index.asp?T=gdshow&gdid=" + repairId;
			}else{
				url = "http://repair.campus.example:81/index.asp?T=gdshow&gdid=" + repairId;
			}
		}
		// 使用android活动提交请求
		ActivityRequest r = new ActivityRequest(url);
		// The response is read as GBK.
		r.setContentType("GBK");
		new RepairInfoCallback(this, this).execute(r);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void startActivity(Intent intent) {
		Log.i("longMsg", "关闭当前activity...........");
		// finish runs first, so whichever screen this opens replaces this one.
		finish();
		super.startActivity(intent);
	}

}
