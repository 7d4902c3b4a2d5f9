/*
 * Fetches the user's parking-fee records and shows them in a list with a detail popup per row.
 * onCreate picks one of two endpoints depending on ServerConfig.isTestServer and sends the request
 * with the session cookie store through StopCarResponseHandler before binding the list.
 * loadRecords parses the returned HTML table into entries, one list of cell strings per row, and
 * installs a fresh adapter. showDetailPopup reads the first twelve cells of the row at the given
 * position into labelled lines, so entries is the state the parser and the popup share.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.html.filter.tag.spec.TableSpec;
import com.garvevo.html.filter.tag.spec.TagSpec;
import com.garvevo.html.parser.tag.impl.TableParser;
import com.garvevo.html.parser.tag.impl.TagParser;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车缴费信息查询
 * 
 */

public class StopCarActivity extends ListActivity {
	private ImageView goBackView;
	StopCarListAdapter adapter = new StopCarListAdapter(this);
	List entries = new ArrayList();
	ListView listView;
	private AlertDialog.Builder dialogBuilder;// 提示信息
	private ListView detailList;

	// 解析返回的表格页面，每一行存为一条记录
	static void loadRecords(StopCarActivity activity, String html) {
		try {
			// Cleared first so a repeated load replaces rows instead of appending; with null html
			// the list stays empty and the toast below appears.
			activity.entries.clear();
			if (html != null) {
				TableSpec tableSpec = new TableSpec();
				tableSpec.setNested(false);
				tableSpec.setIndex("2");
				tableSpec.setTagName("table");
				TableParser tableParser = new TableParser();
				tableParser.setSpec(tableSpec);
				tableParser.setHtml(html);
				TagSpec rowSpec = new TagSpec();
				rowSpec.setNested(false);
				rowSpec.setTagName("tr");
				List valueTypes = new ArrayList();
				valueTypes.add("inner");
				rowSpec.setValueTypes(valueTypes);
				TagParser rowParser = new TagParser();
				rowParser.setSpec(rowSpec);
				rowParser.setHtml(tableParser.getTableHtml());
				// Starts at 1, skipping the first tr result; each later row becomes one entry.
				for (int i = 1; i < rowParser.getResults().size(); i++) {
					List row = (List) rowParser.getResults().get(i);
					TagSpec cellSpec = new TagSpec();
					cellSpec.setNested(false);
					cellSpec.setTagName("td");
					valueTypes.clear();
					valueTypes.add("inner");
					cellSpec.setValueTypes(valueTypes);
					TagParser cellParser = new TagParser();
					cellParser.setSpec(cellSpec);
					// Only the first value of the row result, taken as the row's inner HTML, is
					// split into td cells.
					cellParser.setHtml((String) row.get(0));
					List cells = new ArrayList();
					for (int j = 0; j < cellParser.getResults().size(); j++) {
						for (String cell : (List<String>) cellParser.getResults().get(j)) {
							// A non-empty cell is kept as is; null or empty text falls through to
							// the padding below.
							if (cell != null && !cell.equals("")) {
								cells.add(cell);
								continue;
							}
							// 空单元格视为合计行
							cells.add("");
							// One empty cell becomes eight strings with 合计 (total) in sixth place,
							// so cells "1","" turn into "1", five blanks, 合计 and two blanks.
							cells.add("");
							cells.add("");
							cells.add("");
							cells.add("");
							cells.add("合计");
							cells.add("");
							cells.add("");
						}
					}
					activity.entries.add(cells);
				}
			}
			if (activity.entries.size() == 0) {
				Toast.makeText(activity, "没有消费记录", Toast.LENGTH_SHORT).show();
			}
			// A new adapter is set after parsing; listView must already be assigned, so this has
			// to run after onCreate has called getListView.
			activity.adapter = new StopCarListAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * entries.get(position) must hold at least twelve cells, one per label, or the reads below
	 * throw.
	 */
	public final void showDetailPopup(Context context, View parent,
			int position) {
		LayoutInflater ll = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		View popupview = ll.inflate(R.layout.gg_xq_main, null, false);
		detailList = (ListView) popupview.findViewById(R.id.listGG);
		TextView th = (TextView) popupview.findViewById(R.id.aboutGG);
		th.setText("工资详细信息");

		StringListBinder binder = new StringListBinder();
		final String[] labels = { "序号：", "工号：", "人员姓名：", "缴费日期：", "起始时间：",
				"结束时间：", "车牌号：", "行驶证：", "车型：", "应缴金额：", "实缴金额：", "退费金额：" };
		List ls = (List) entries.get(position);
		final List<String> data = new ArrayList<String>();
		data.add((String) ls.get(0));
		data.add((String) ls.get(1));
		data.add((String) ls.get(2));
		data.add((String) ls.get(3));
		data.add((String) ls.get(4));
		data.add((String) ls.get(5));
		data.add((String) ls.get(6));
		data.add((String) ls.get(7));
		data.add((String) ls.get(8));
		data.add((String) ls.get(9));
		data.add((String) ls.get(10));
		data.add((String) ls.get(11));

		binder.bind(context, labels, data, detailList);

		Display display = getWindowManager().getDefaultDisplay();

		// The popup is 20 px narrower than the screen and 8/10 of its height, dividing first: a
		// 1285 px high display gives 1285 / 10 * 8 = 1024.
		int width = display.getWidth() - 20;
		int height = display.getHeight() / 10 * 8;
		// The last argument makes the window focusable, so it takes touch and key input while
		// shown.
		PopupWindow popWindow = new PopupWindow(popupview, width, height, true);

		Button okButton = (Button) popupview.findViewById(R.id.dbtnOk);
		// The listener is given popWindow so it can act on this particular popup.
		okButton.setOnClickListener(new StopCarPopupDismissListener(this,
				popWindow));

		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stopcar_main);
		ActivityStack.register(this);
		goBackView = (ImageView) findViewById(R.id.stopcar_goback);
		goBackView.setOnClickListener(new StopCarCloseClickListener(
				StopCarActivity.this));
		// 查询个人停车缴费记录
		String op = null;
		// Only the request URL depends on the server setting; the cookies and handler are the same
		// for both.
		if (ServerConfig.isTestServer()) {
			op = "https://203.0.113.39:80/queryParkingInfo.do";
		} else {
			op = "https://card.university.example:80/queryParkingInfo.do";
		}
		ActivityRequest request = new ActivityRequest(op);
		// Sends the request with whatever cookies the shared SessionCookies store holds.
		request.setCookieStore(SessionCookies.getCookieStore());
		StopCarResponseHandler goHandler = new StopCarResponseHandler(this,
				this);
		goHandler.execute(new ActivityRequest[] { request });
		listView = getListView();
		// A cache color hint of 0 is fully transparent.
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StopCarItemClickListener(this));
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.setPositiveButton("确定",
				new StopCarDialogCancelListener(this));
		dialogBuilder.create();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back simply closes the screen and reports the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StopCarActivity.this.finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
