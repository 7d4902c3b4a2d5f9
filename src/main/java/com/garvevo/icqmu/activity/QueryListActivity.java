/*
 * Shows one page at a time of repair records taken from an HTML page, with paging handled by the
 * AbstractPaging base. onCreate reads the zone extra, picks a base address from it and the network
 * mode, and passes a first-page request to a PagingLoader. parseResponse takes the first table,
 * splits each inner row into div cells, and reads the current and total page numbers from the
 * page-counter text. It returns a PageInfo whose rows createItemView renders one view per row.
 * getPrevUrl and getNextUrl build neighbouring page addresses from the inherited currentPage and
 * totalPages that parseResponse sets, so zone must be non-null before any of them runs.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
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
import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 已报修记录列表
 * 
 */
public class QueryListActivity extends AbstractPaging {
	private ImageButton goBackButton;
	private ListView listView;
	private List items = new ArrayList();
	/**
	 * Rows of the last page parsed without error; each element is a list of cell strings in
	 * document order, and parseResponse replaces the whole list.
	 */
	List rows = new ArrayList();
    String zone;

	// 当前页码
	private int currentPage10 = 1;
	/**
	 * The page-counter text split on '/': index 0 is the current page and index 1 the total.
	 */
	String[] pageParts = new String[2];

	// 呈现列表项用的视图
	@Override
	protected final View createItemView(List items, final int index) {

		// 获取列表项数据
		List itemData = (List) items.get(index);

		// 获取列表项布局
		View listItem = LayoutInflater.from(QueryListActivity.this).inflate(
				R.layout.repair_list_adapter, null);

		// Cell indexes come from parseResponse's cell order: 0 is the order number, 1 the item, 2
		// and 3 the location parts, 4 the reporter and 6 the status.
		TextView InfoText1 = (TextView) listItem
				.findViewById(R.id.repair_flats);
		// When cell 2 ends with the building placeholder text, no building was chosen, so only
		// cell 3 is shown as the location.
		if(((String) itemData.get(2)).endsWith("选择楼栋")){
			InfoText1.setText("报修地点：" + itemData.get(3));
		}else{
		InfoText1.setText("报修地点：" + itemData.get(2) + " "
				+ itemData.get(3));
		}
		TextView InfoText2 = (TextView) listItem
				.findViewById(R.id.repair_man);
		InfoText2.setText("报修人：" + itemData.get(4));
		TextView InfoText3 = (TextView) listItem
				.findViewById(R.id.repair_id);
		InfoText3.setText("工单号：" + itemData.get(0));
		TextView InfoText4 = (TextView) listItem
				.findViewById(R.id.repair_status);

		// The status text picks the text colour, and any status other than the three listed falls
		// back to opaque black.
		if (itemData.get(6).equals("已维修")) {
			InfoText4.setTextColor(0xff669900);
		} else if (itemData.get(6).equals("未维修")) {
			InfoText4.setTextColor(0xffff0000);
		} else if (itemData.get(6).equals("维修中")) {
			InfoText4.setTextColor(0xff0000ff);
		} else {
			InfoText4.setTextColor(0xff000000);
		}
		InfoText4.setText((String) itemData.get(6));
		
		TextView InfoText5 = (TextView) listItem.findViewById(R.id.repair_desc);
		InfoText5.setTextColor(0xff63a7ca);
		InfoText5.setText("报修物品：" + itemData.get(1));
		return listItem;
	}

	// 解析报修列表
	@Override
	protected final PageInfo parseResponse(String result) {
		// 翻页方向：0 为上一页，1 为下一页
		if (loadDirection == 0) {
			// The counter moves before parsing so it names the page being loaded. Any other
			// direction value leaves it alone, and the catch block reverses this step if parsing
			// throws.
			currentPage10--;
		} else if (loadDirection == 1) {
			currentPage10++;
		}
		// 报修项列表
		List rowList = new ArrayList();

		try {
			// 过滤出页面主要内容
			ContentConfig contentConfig = new ContentConfig();
			// The "1|1" index and the table tag name select which table block is kept from the
			// whole response.
			contentConfig.setEnabled(false);
			// 过滤表格
			contentConfig.setIndexes("1|1");
			contentConfig.setTagName("table");

			ContentBlockFilter blockFilter = new ContentBlockFilter();
			blockFilter.reset(contentConfig);
			blockFilter.extract(result);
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
			String page = blockFilter.getResult();
			// Adding 4 skips the three marker characters plus one more. For "页次： 3/7页数：" the
			// substring is "3/7", which splits into "3" and "7". If the marker is missing, indexOf
			// gives -1, so the start becomes 3, and a bad range throws into the catch below.
			int startIndex = page.indexOf("页次：") + 4;
			int endIndex = page.indexOf("页数：");
			pageParts = blockFilter.getResult().substring(startIndex, endIndex)
					.split("/");

			// 读取每个表格行
			for (int k = 1; k < rowCollector.getCollected().size() - 1; k++) {
				// 取到一行
				List listRow = (List) rowCollector.getCollected().get(k);

				// 定义表格项解析配置
				TagConfig tagConfigCel = new TagConfig();
				// The loop bounds skip the first and last collected rows, so only the rows between
				// them become records. Each record's cells are the inner contents of its div
				// elements.
				tagConfigCel.setEnabled(false);
				tagConfigCel.setTagName("div");
				attrListRow.clear();
				attrListRow.add("inner");
				tagConfigCel.setAttributes(attrListRow);

				// 表格项解析器
				TagCollector celCollector = new TagCollector();
				celCollector.reset(tagConfigCel);
				// 解析表格项
				celCollector.collectTags((String) listRow.get(0));

				// 依次读取表格项中内容
				List listCell = new ArrayList();
				// Each collected entry is itself a list of strings. Every string is stripped of
				// HTML tags and non-breaking-space entities before it is stored as one cell.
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
						// The form with the semicolon is removed first. Removing "&nbsp" first
						// would leave a stray ";" behind.
						String strs = htmlTagFilter.getResult()
								.replaceAll("&nbsp;", "")
								.replaceAll("&nbsp", "");

						// Cells are appended in document order, which is what the fixed indexes in
						// createItemView rely on.
						listCell.add(strs);
					}
				}

				rowList.add(listCell);
			}

			// parseInt throws on any non-digit text, such as a trailing space, and the catch block
			// below handles that.
			currentPage = Integer.parseInt(pageParts[0]);
			totalPages = Integer.parseInt(pageParts[1]);

			// This is reached only on success. After a failure, rows keeps the previous page's
			// content, so that content is returned again.
			rows.clear();
			rows = rowList;

			if (rows.size() == 0) {
				Toast.makeText(this, "没有记录", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// 解析失败时恢复页码
			if (loadDirection == 0) {
				// This restores the counter to its value before the failed load.
				currentPage10++;
			} else if (loadDirection == 1) {
				currentPage10--;
			}
		}

		// A PageInfo is built even after a failure, and it reports currentPage10 rather than the
		// parsed currentPage.
		PageInfo pageInfo = new PageInfo();
		pageInfo.setItems(rows);
		pageInfo.setTotalPages(totalPages);
		pageInfo.setEncoding("GBK");
		pageInfo.setCurrentPage(currentPage10);
		pageInfo.markLoaded();
		return pageInfo;

	}

	// 返回上一页访问链接地址
	@Override
	public final String getPrevUrl() {
		// Zone "0" gives the same prefix on both networks, while other zones choose the prefix by
		// network mode.
		String prefix="";
		if(zone.equals("0")){
			if(ServerConfig.isInnerNetwork()){
				prefix="http://repair.campus.example/index.asp?CurPage=";
			}else{
				prefix="http://repair.campus.example/index.asp?CurPage=";
			}
		}else{
			if(ServerConfig.isInnerNetwork()){
				prefix="http://192.168.162.11:81/index.asp?CurPage=";
			}else{
				prefix="http://repair.campus.example:81/index.asp?CurPage=";
			}
		}
		String pageNum;

		// Page 1 stays at 1, so there is no page 0. Otherwise the address is one less, for example
		// 4 gives 3.
		if (currentPage == 1) {
			pageNum = 1 + "";
		} else {
			pageNum = new StringBuilder(String.valueOf(currentPage - 1))
					.toString();
		}
		return "" + prefix + pageNum;
	}

	// 返回下一页访问链接地址
	@Override
	public final String getNextUrl() {
		String prefix="";
		if(zone.equals("0")){
			if(ServerConfig.isInnerNetwork()){
				prefix="http://repair.campus.example/index.asp?CurPage=";
			}else{
				prefix="http://repair.campus.example/index.asp?CurPage=";
			}
		}else{
			if(ServerConfig.isInnerNetwork()){
				prefix="http://192.168.162.11:81/index.asp?CurPage=";
			}else{
				prefix="http://repair.campus.example:81/index.asp?CurPage=";
			}
		}
		String pageNum;

		// On the last page the total is reused, for example page 3 of 3 gives 3 while page 2 of 3
		// gives 3 as well. The null branch covers the case where neither value has been set yet.
		if (currentPage == null ? totalPages == null : currentPage.equals(totalPages)) {
			pageNum = "" + totalPages;
		} else {
			pageNum = new StringBuilder(String.valueOf(currentPage + 1))
					.toString();
		}
		return "" + prefix + pageNum;

	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first press is handled, because repeats have a non-zero count. A direction of
		// -1 matches neither branch in parseResponse, so a response arriving later leaves the page
		// counter unchanged.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// 重置翻页方向
			loadDirection = -1;

			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 初始化报修列表界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lecturelist);
		// This registration is paired with the unregister call in onDestroy.
		ActivityStack.register(this);

		//设置本页的标题
		TextView toptitle=(TextView)findViewById(R.id.toptitle);
		toptitle.setText("报修列表");
		Intent intent = this.getIntent();
		// zone must be present, because the URL code here and in the paging methods calls equals
		// on it.
		zone = intent.getStringExtra("zone"); 
		goBackButton = (ImageButton) findViewById(R.id.oa_metting_goback);
		goBackButton.setOnClickListener(new QueryListCloseListener(this));

		listView = (ListView) findViewById(android.R.id.list);
		listView.setCacheColorHint(0);
		listView.setDividerHeight(1);

		// 设置列表项目点击监听器
		listView.setOnItemClickListener(new QueryListItemClickListener(this));
		// 设置列表视图
		setupListView();
		// The list view must be set up before the loader runs, since the loader fills it with the
		// first page.
		PagingLoader loader = new PagingLoader(this);
		String url="" ;
		if(zone.equals("0")){
			if(ServerConfig.isInnerNetwork()){
				url="http://repair.campus.example/index.asp?CurPage=1";
			}else{
				url="http://repair.campus.example/index.asp?CurPage=1";
			}
		}else{
			if(ServerConfig.isInnerNetwork()){
				url="http://192.168.162.11:81/index.asp?CurPage=1";
			}else{
				url="http://repair.campus.example:81/index.asp?CurPage=1";
			}
		}
		ActivityRequest r = new ActivityRequest(url);
		// This matches the GBK encoding that parseResponse reports for each page.
		r.setContentType("GBK");
		loader.execute(r);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
}
