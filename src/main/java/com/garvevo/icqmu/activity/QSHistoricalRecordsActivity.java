/*
 * Shows one user's history of a list of approval records as a paged list, with a detail popup for
 * each record. onCreate reads the record type from the launching intent, builds the first page
 * request and starts a PagingLoader. The loader's response reaches parseResponse, which decrypts
 * it, reads the page counters and turns each JSON row into a ResponseData. Each ResponseData holds
 * a label array and a value list whose first five entries are common to every row. createItemView
 * and showDetailPopup both read those lists by fixed positions, and getPrevUrl and getNextUrl
 * rebuild the request URL from the page counter and the signed user id.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordavan.module.paging.AbstractPaging;
import com.lordavan.module.paging.PageInfo;
import com.lordavan.module.paging.PagingLoader;
import com.garvevo.asynctask.StringListBinder;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ResponseData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paging base class supplies currentPage and totalPages, which parseResponse overwrites, and
 * calls the item, parse and URL hooks below.
 */
public class QSHistoricalRecordsActivity extends AbstractPaging {
	/**
	 * Sent as the pageNum query value on every request, so the server returns at most this many
	 * rows per page.
	 */
	private int pageSize = 20;
	/**
	 * Holds only the rows of the last parsed page, because parseResponse clears it first;
	 * showDetailPopup indexes it by list position, so positions must match the page on screen.
	 */
	private List records = new ArrayList();
	private ImageButton goBackButton;
	private String requestUrl = "";
	private TextView titleView;
	private ListView listView;
	private String recordType = "";
	private ListView detailListView;
	/**
	 * Page counter used only to build request URLs; it starts at 1 and is moved by getPrevUrl and
	 * getNextUrl, separately from the inherited currentPage.
	 */
	private int currentPage9 = 1;
	/**
	 * Set once in onCreate from the signed configured user id; the URL builders read it later, so
	 * they must not run before onCreate.
	 */
	private String userId;

	/**
	 * Inflates a fresh row view on each call and fills it from the common part of the row's value
	 * list: position 2 is the title, 1 the time and 3 the drafter.
	 */
	@Override
	protected final View createItemView(List paramList, int index) {
		View localview = null;
		LayoutInflater localinflater = LayoutInflater.from(this);
		localview = localinflater.inflate(R.layout.oa_fw_list_adapter, null);
		List localList = ((ResponseData) paramList.get(index)).getExtras();
		((TextView) localview.findViewById(R.id.oafw_title)).setText((CharSequence) localList
				.get(2));
		((TextView) localview.findViewById(R.id.oafw_time)).setText((CharSequence) localList
				.get(1));
		((TextView) localview.findViewById(R.id.oafw_lgr)).setText((CharSequence) localList
				.get(3));
		return localview;
	}

	/**
	 * Builds one page from a response body: decrypt, read nowPage and pageCount, then map each
	 * tableList row to a ResponseData whose labels and values depend on the row's process id.
	 */
	@Override
	protected final PageInfo parseResponse(String paramString) {
		PageInfo pageInfo = null;
		ResponseData rd = null;
		List list = null;
		String dataSrc;
		// The body is encrypted with the configured key, so it must be decrypted before any JSON
		// is read.
		dataSrc = CryptoUtils.decrypt(paramString,
				AppConfig.encryptionKey.getBytes());

		pageInfo = new PageInfo();

		try {// JsonObject获取数据
			JSONObject jobject = new JSONObject(dataSrc);
			String tabledata = jobject.getString("tableList");
			// These inherited counters are what getNextUrl compares currentPage9 against.
			currentPage = Integer.parseInt(jobject.getString("nowPage"));
			totalPages = Integer.parseInt(jobject.getString("pageCount"));
			JSONArray jsonarray = new JSONArray(tabledata);

			// Clearing here makes records hold only this page, so popup positions line up with the
			// list rows just shown.
			records.clear();
			String[] keys = null;
			// 根据类型选择流程编号
			String[] keys1;
			// Type "1" compares each row against one configured id group, and every other type
			// compares against a second group; positions 0 to 6 of the group are tried in order.
			if (recordType.equals("1")) {
				keys1 = AppConfig.idGroupThree;
			} else {
				keys1 = AppConfig.idGroupFour;
			}
			// Each row's value list starts with five shared entries: id, section-chief approval
			// time, title, drafter and process name. Detail values from the matched branch follow
			// at position 5 onward.
			for (int i = 0; i < jsonarray.length(); i++) {
				rd = new ResponseData();
				list = new ArrayList();
				JSONObject demo = (JSONObject) jsonarray.get(i);

				// 判断不同的文件类型

				String type = demo.getString("hirstoryID");
				list.add(type);// 流程编号
				list.add(demo.getString("SPKZSJ"));// 科长审批时间
				list.add(demo.getString("SPTit"));// 标题
				list.add(demo.getString("SPMan"));// 拟稿人
				list.add(demo.getString("HirstoryTitle"));// 流程名称

				// Each branch sets keys to a label array whose length equals the number of detail
				// values it appends, so labels and values pair one to one in the popup. For
				// example, this branch has 14 labels and appends 14 values, making a 19-entry
				// list.
				if (keys1[0].equals(type)) {
					String[] keys5 = { "文件状态", "标题(事由)", "原件", "拟稿人", "拟稿人部门",
							"拟稿时间", "科长审核是否通过", "科长审核意见", "部门领导", "部门名称",
							"部门领导审核是否通过", "审批时间", "审批意见", "备注" };
					keys = keys5;
					list.add(demo.getString("cadt_cainIDTitle"));// 文件状态
					list.add(demo.getString("SPTit"));// 标题（事由）
					list.add(demo.getString("SPFile_ext"));// 原件
					list.add(demo.getString("SPMan"));// 拟稿人
					list.add(demo.getString("SPMDep"));// 拟稿人部门
					list.add(demo.getString("SPTime"));// 拟稿人时间
					// Approval flags arrive as strings: "0" is shown as no, and any other value,
					// empty included, is shown as yes.
					if (demo.getString("SPKZSH").equals("0")) {
						list.add("否");// 科长审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPKZYJ"));// 科长审核意见
					list.add(demo.getString("SPLeader"));// 部门领导
					list.add(demo.getString("SPLeaderDep"));// 部门名称
					if (demo.getString("SPLeaderYN").equals("0")) {
						list.add("否");// 部门领导审核是否通过
					} else {
						list.add("是");// 部门领导审核是否通过
					}
					list.add(demo.getString("SPYjTime"));// 审批时间
					list.add(demo.getString("SPYj"));// 审批意见
					list.add(demo.getString("SPbz"));// 备注
				} else if (keys1[1].equals(type)) {
					String[] keys6 = { "文件状态", "标题(事由)", "原件", "拟稿人", "拟稿人部门",
							"拟稿时间", "科长", "科长审核是否通过", "科长审批时间", "科长审核意见",
							"是否通过", "审批意见" };
					keys = keys6;
					list.add(demo.getString("cadt_cainIDTitle"));// 文件状态
					list.add(demo.getString("SPTit"));// 标题（事由）
					list.add(demo.getString("SPFile_ext"));// 原件
					list.add(demo.getString("SPMan"));// 拟稿人
					list.add(demo.getString("SPMDep"));// 拟稿人部门
					list.add(demo.getString("SPTime"));// 拟稿人时间
					list.add(demo.getString("SPKZ"));// 科长
					if (demo.getString("SPKZSH").equals("0")) {
						list.add("否");// 科长审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPKZSJ"));// 科长审批时间
					list.add(demo.getString("SPKZYJ"));// 科长审核意见
					if (demo.getString("SPISOV").equals("0")) {
						list.add("否");// 是否通过
					} else {
						list.add("是");// 是否通过
					}
					list.add(demo.getString("SPYj"));// 审批意见
				} else if (keys1[2].equals(type)) {
					String[] keys7 = { "文件状态", "标题(事由)", "原件", "拟稿人", "拟稿人部门",
							"拟稿时间", "科长", "科长审核是否通过", "科长审核意见", "科长审批时间",
							"部门领导", "部门名称", "部门领导审核是否通过", "审批时间", "审批意见",
							"抄送两办主任", "备注" };
					keys = keys7;
					list.add(demo.getString("cadt_cainIDTitle"));// 文件状态
					list.add(demo.getString("SPTit"));// 标题（事由）
					list.add(demo.getString("SPFile_ext"));// 原件
					list.add(demo.getString("SPMan"));// 拟稿人
					list.add(demo.getString("SPMDep"));// 拟稿人部门
					list.add(demo.getString("SPTime"));// 拟稿人时间
					list.add(demo.getString("SPKZ"));// 科长
					if (demo.getString("SPKZSH").equals("0")) {
						list.add("否");// 科长审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPKZYJ"));// 科长审核意见
					list.add(demo.getString("SPKZSJ"));// 科长审批时间
					list.add(demo.getString("SPLeader"));// 部门领导
					list.add(demo.getString("SPLeaderDep"));// 部门名称
					if (demo.getString("SPLeaderYN").equals("0")) {
						list.add("否");// 部门领导审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPYjTime"));// 审批时间
					list.add(demo.getString("SPYj"));// 审批意见
					// Copy-to type "0" becomes an empty string, "1" and "2" become the two copy-to
					// labels, and any other value is shown unchanged.
					String SPzr_lx = demo.getString("SPzr_lx");// 转交类型
					if (SPzr_lx.equals("0")) {
						SPzr_lx = "";
					} else if (SPzr_lx.equals("1")) {
						SPzr_lx = "抄送校办主任";
					} else if (SPzr_lx.equals("2")) {
						SPzr_lx = "抄送党办主任";
					}
					list.add(SPzr_lx);// 抄送两办主任
					list.add(demo.getString("SPbz"));// 备注
				} else if (keys1[3].equals(type)) {
					String[] keys5 = { "文件状态", "标题(事由)", "原件", "拟稿人", "拟稿人部门",
							"拟稿时间", "科长", "科长审核是否通过", "科长审核意见", "科长审批时间",
							"部门领导", "部门名称", "部门领导审核是否通过", "审批时间", "审批意见", "备注" };
					keys = keys5;
					list.add(demo.getString("cadt_cainIDTitle"));// 文件状态
					list.add(demo.getString("SPTit"));// 标题（事由）
					list.add(demo.getString("SPFile_ext"));// 原件
					list.add(demo.getString("SPMan"));// 拟稿人
					list.add(demo.getString("SPMDep"));// 拟稿人部门
					list.add(demo.getString("SPTime"));// 拟稿人时间
					list.add(demo.getString("SPKZ"));// 科长
					if (demo.getString("SPKZSH").equals("0")) {
						list.add("否");// 科长审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPKZYJ"));// 科长审核意见
					list.add(demo.getString("SPKZSJ"));// 科长审批时间
					list.add(demo.getString("SPLeader"));// 部门领导
					list.add(demo.getString("SPLeaderDep"));// 部门名称
					if (demo.getString("SPLeaderYN").equals("0")) {
						list.add("否");// 部门领导审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPYjTime"));// 审批时间
					list.add(demo.getString("SPYj"));// 审批意见
					list.add(demo.getString("SPbz"));// 备注
				} else if (keys1[4].equals(type)) {
					String[] keys6 = { "文件状态", "标题(事由)", "原件", "拟稿人", "拟稿人部门",
							"拟稿时间", "科长", "科长审核是否通过", "科长审核意见", "科长审批时间",
							"部门领导", "部门名称", "部门领导审核是否通过", "审批时间", "审批意见", "主送校领导",
							"主送校领导是否批示", "校领导批示", "抄送两办主任", "备注" };
					keys = keys6;
					list.add(demo.getString("cadt_cainIDTitle"));// 文件状态
					list.add(demo.getString("SPTit"));// 标题（事由）
					list.add(demo.getString("SPFile_ext"));// 原件
					list.add(demo.getString("SPMan"));// 拟稿人
					list.add(demo.getString("SPMDep"));// 拟稿人部门
					list.add(demo.getString("SPTime"));// 拟稿人时间
					list.add(demo.getString("SPKZ"));// 科长
					if (demo.getString("SPKZSH").equals("0")) {
						list.add("否");// 科长审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPKZYJ"));// 科长审核意见
					list.add(demo.getString("SPKZSJ"));// 科长审批时间
					list.add(demo.getString("SPLeader"));// 部门领导
					list.add(demo.getString("SPLeaderDep"));// 部门名称
					if (demo.getString("SPLeaderYN").equals("0")) {
						list.add("否");// 部门领导审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPYjTime"));// 审批时间
					list.add(demo.getString("SPYj"));// 审批意见
					// No yes/no mapping here; the main school leader value is added as received
					// and lines up with the "main school leader" label.
					list.add(demo.getString("SP_zsxld"));
					if (demo.getString("SPzsxldifps").equals("0")) {
						list.add("否");// 主送校领导是否批示
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPxldps"));// 校领导批示
					String SPzr_lx = demo.getString("SPzr_lx");// 转交类型
					if (SPzr_lx.equals("0")) {
						SPzr_lx = "";
					} else if (SPzr_lx.equals("1")) {
						SPzr_lx = "抄送校办主任";
					} else if (SPzr_lx.equals("2")) {
						SPzr_lx = "抄送党办主任";
					}
					list.add(SPzr_lx);// 抄送两办主任
					list.add(demo.getString("SPbz"));// 备注
				} else if (keys1[5].equals(type)) {
					String[] keys5 = { "文件状态", "标题(事由)", "原件", "拟稿人", "拟稿人部门",
							"拟稿时间", "科长", "科长审核是否通过", "科长审核意见", "科长审批时间",
							"部门领导", "部门名称", "部门领导审核是否通过", "审批时间", "审批意见", "主送校领导",
							"主送校领导是否批示", "校领导批示", "备注" };
					keys = keys5;
					list.add(demo.getString("cadt_cainIDTitle"));// 文件状态
					list.add(demo.getString("SPTit"));// 标题（事由）
					list.add(demo.getString("SPFile_ext"));// 原件
					list.add(demo.getString("SPMan"));// 拟稿人
					list.add(demo.getString("SPMDep"));// 拟稿人部门
					list.add(demo.getString("SPTime"));// 拟稿人时间
					list.add(demo.getString("SPKZ"));// 科长
					if (demo.getString("SPKZSH").equals("0")) {
						list.add("否");// 科长审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPKZYJ"));// 科长审核意见
					list.add(demo.getString("SPKZSJ"));// 科长审批时间
					list.add(demo.getString("SPLeader"));// 部门领导
					list.add(demo.getString("SPLeaderDep"));// 部门名称
					if (demo.getString("SPLeaderYN").equals("0")) {
						list.add("否");// 部门领导审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPYjTime"));// 审批时间
					list.add(demo.getString("SPYj"));// 审批意见
					list.add(demo.getString("SP_zsxld"));
					if (demo.getString("SPzsxldifps").equals("0")) {
						list.add("否");// 主送校领导是否批示
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPxldps"));// 校领导批示
					list.add(demo.getString("SPbz"));// 备注
				} else if (keys1[6].equals(type)) {
					String[] keys6 = { "文件状态", "标题(事由)", "原件", "拟稿人", "拟稿人部门",
							"拟稿时间", "科长", "科长审核是否通过", "科长审核意见", "科长审批时间",
							"部门领导", "部门名称", "部门领导审核是否通过", "审批时间", "审批意见", "主送校领导",
							"主送校领导是否批示", "校领导批示", "是否可结案", "结案时间", "结案说明",
							"备注" };
					keys = keys6;
					list.add(demo.getString("cadt_cainIDTitle"));// 文件状态
					list.add(demo.getString("SPTit"));// 标题（事由）
					list.add(demo.getString("SPFile_ext"));// 原件
					list.add(demo.getString("SPMan"));// 拟稿人
					list.add(demo.getString("SPMDep"));// 拟稿人部门
					list.add(demo.getString("SPTime"));// 拟稿人时间
					list.add(demo.getString("SPKZ"));// 科长
					if (demo.getString("SPKZSH").equals("0")) {
						list.add("否");// 科长审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPKZYJ"));// 科长审核意见
					list.add(demo.getString("SPKZSJ"));// 科长审批时间
					list.add(demo.getString("SPLeader"));// 部门领导
					list.add(demo.getString("SPLeaderDep"));// 部门名称
					if (demo.getString("SPLeaderYN").equals("0")) {
						list.add("否");// 部门领导审核是否通过
					} else {
						list.add("是");
					}
					list.add(demo.getString("SPYjTime"));// 审批时间
					list.add(demo.getString("SPYj"));// 审批意见
					list.add(demo.getString("SP_zsxld"));
					if (demo.getString("SPzsxldifps").equals("0")) {
						list.add("否");// 主送校领导是否批示
					} else {
						list.add("是");
					}

					list.add(demo.getString("SPxldps"));// 校领导批示

					// The closing flag uses the same "0" means no rule as the other flags before
					// it is appended under the "can close" label.
					String SPISOV = demo.getString("SPISOV");
					if (SPISOV.equals("0")) {
						SPISOV = "否";// 是否可结案
					} else {
						SPISOV = "是";
					}
					list.add(SPISOV);// 是否可结案
					list.add(demo.getString("SPETime"));// 结案时间
					list.add(demo.getString("SPECon"));// 结案说明
					list.add(demo.getString("SPbz"));// 备注
				}
				// A row whose id matches none of the seven branches gets no label array of its own
				// here, only its five common values.
				rd.setKeys(keys);
				rd.setExtras(list);
				records.add(rd);
			}
			// The same counters are also copied into the returned PageInfo so the paging base can
			// show them.
			pageInfo.setTotalPages(Integer.parseInt(jobject
					.getString("pageCount")));
			pageInfo.setCurrentPage(Integer.parseInt(jobject
					.getString("nowPage")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		pageInfo.setItems(this.records);
		pageInfo.markLoaded();

		return pageInfo;
	}

	/**
	 * Opens a centered popup for the record at the given list position: the header shows its
	 * process name and the list below binds its labels to its detail values.
	 */
	public final void showDetailPopup(Context context, View paramView,
			int paramInt) {
		View localview = null;
		LayoutInflater localinflater = null;
		PopupWindow localpopup = null;
		Display localdisplay = null;

		localinflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		localview = localinflater.inflate(R.layout.gg_xq_main, null, false);
		detailListView = ((ListView) localview.findViewById(R.id.listGG));
		StringListBinder localstringlistbinder = new StringListBinder();
		ResponseData localresponsedata = (ResponseData) this.records
				.get(paramInt);

		// Position 4 of the value list is the process name added in parseResponse, used here as
		// the popup header.
		List localList = localresponsedata.getExtras();
		((TextView) localview.findViewById(R.id.aboutGG)).setText((CharSequence) localList
				.get(4));
		List arrayList1 = new ArrayList();
		int j = 0;
		// Skips the five common entries (positions 0 to 4) so the values bound below start at the
		// first detail value and line up with the label array; for a 19-entry list, positions 5 to
		// 18 give 14 values for 14 labels.
		for (Iterator iter = localList.iterator(); iter.hasNext();) {
			String temp = (String) iter.next();
			if (j > 4) {
				arrayList1.add(temp);
			}
			j++;
		}
		localstringlistbinder.bind(context, localresponsedata.getKeys(),
				arrayList1, this.detailListView);
		localdisplay = getWindowManager().getDefaultDisplay();
		// The popup is 20 pixels narrower than the display.
		int i = localdisplay.getWidth() - 20;
		// Integer division comes first, so on a 1285-pixel-high display this is 128 * 8 = 1024
		// pixels, about eight tenths of the height.
		int k = localdisplay.getHeight() / 10 * 8;
		// 设置窗口对象
		localpopup = new PopupWindow(localview, i, k, true);

		Button localbutton = (Button) localview.findViewById(R.id.dbtnOk);
		localbutton
				.setOnClickListener(new QSHistoryPopupDismissListener(this,
						localpopup));
		// 17 is Gravity.CENTER, so the popup appears centered on the window of the clicked view
		// with no offset.
		localpopup.showAtLocation(paramView, 17, 0, 0);
	}

	/**
	 * Moves the URL page counter back one, never below 1: from 2 it goes to 1, and at 1 it stays
	 * 1. It then rebuilds the request URL for that page.
	 */
	@Override
	public final String getPrevUrl() {
		// The Method value depends on the record type the same way as in onCreate, so moving
		// between pages keeps the same record list.
		if (currentPage9 > 1) {
			currentPage9 = currentPage9 - 1;
		} else {
			currentPage9 = 1;
		}
		if(ServerConfig.useIpAddress()){
			requestUrl = "http://203.0.113.60:18080/Messages.jsp?Method=" + (recordType.equals("1") ? "53" : "73") + "&suinId="
					+ userId + "&nowPage=" + String.valueOf(currentPage9)
					+ "&pageNum=" + String.valueOf(pageSize);
		}else{
		requestUrl = "http://oa.school.example:18080/Messages.jsp?Method=" + (recordType.equals("1") ? "53" : "73") + "&suinId="
				+ userId + "&nowPage=" + String.valueOf(currentPage9)
				+ "&pageNum=" + String.valueOf(pageSize);
		}
		return requestUrl;
	}

	/**
	 * Moves the URL page counter forward only while it stays within totalPages: with totalPages 3,
	 * a counter of 2 becomes 3, and a counter of 3 stays 3, so the same page is requested again.
	 */
	@Override
	public final String getNextUrl() {
		if ((currentPage9 + 1) <= totalPages) {
			currentPage9 = currentPage9 + 1;
		}
		// ServerConfig chooses between two hosts; the path and the query string are the same for
		// both.
		if(ServerConfig.useIpAddress()){
			requestUrl = "http://203.0.113.60:18080/Messages.jsp?Method=" + (recordType.equals("1") ? "53" : "73") + "&suinId="
					+ userId + "&nowPage=" + String.valueOf(currentPage9)
					+ "&pageNum=" + String.valueOf(pageSize);
		}else{
		requestUrl = "http://oa.school.example:18080/Messages.jsp?Method=" + (recordType.equals("1") ? "53" : "73") + "&suinId="
				+ userId + "&nowPage=" + String.valueOf(currentPage9)
				+ "&pageNum=" + String.valueOf(pageSize);
		}
		return requestUrl;
	}

	/**
	 * Sets up the screen, reads the record type and requests page 1. The intent must carry the
	 * "OA" string extra, because recordType.equals is called on it directly.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.oa_fw_historical);

		// Registers this activity with the shared activity stack; onDestroy removes it again.
		ActivityStack.register(QSHistoricalRecordsActivity.this);
		goBackButton = (ImageButton) findViewById(R.id.oa_fw_goback);
		goBackButton.setOnClickListener(new QSHistoryCloseListener(
				QSHistoricalRecordsActivity.this));

		titleView = (TextView) findViewById(R.id.oa_fw_wz);

		Intent locationintent = getIntent();

		// This value, "1" or anything else, chooses the title, the Method query value, the id
		// group used when parsing, and the screen opened on Back.
		recordType = locationintent.getStringExtra("OA");

		listView = ((ListView) findViewById(android.R.id.list));
		listView.setOnItemClickListener(new QSHistoryItemClickListener(this));
		// The list view is set up before the first request starts, so the loader has a list to
		// fill when the response arrives.
		setupListView();

		PagingLoader localpringloader = new PagingLoader(this);
		// The user id is signed with the configured key before it goes into the query string; the
		// paging URL builders reuse this value.
		userId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), "");
		// Type "1" uses one Method value and the first title; any other type uses the other Method
		// value and the second title.
		if (recordType.equals("1")) {
			if(ServerConfig.useIpAddress()){ 
				requestUrl = "http://203.0.113.60:18080/Messages.jsp?Method=53&suinId="
						+ userId + "&nowPage=" + String.valueOf(currentPage9)
						+ "&pageNum=" + String.valueOf(pageSize);
			}else{
			requestUrl = "http://oa.school.example:18080/Messages.jsp?Method=53&suinId="
					+ userId + "&nowPage=" + String.valueOf(currentPage9)
					+ "&pageNum=" + String.valueOf(pageSize);
			}
			titleView.setText("OA请示");
		} else {
			if(ServerConfig.useIpAddress()){ 
				requestUrl = "http://203.0.113.60:18080/Messages.jsp?Method=73&suinId="
						+ userId + "&nowPage=" + String.valueOf(currentPage9)
						+ "&pageNum=" + String.valueOf(pageSize);
			}else{
			requestUrl = "http://oa.school.example:18080/Messages.jsp?Method=73&suinId="
					+ userId + "&nowPage=" + String.valueOf(currentPage9)
					+ "&pageNum=" + String.valueOf(pageSize);
			}
			titleView.setText("OA报告");
		}

		// Starts the first page load; its response comes back through parseResponse.
		localpringloader.execute(new ActivityRequest[] { new ActivityRequest(
				requestUrl) });
	}

	/**
	 * Removes this activity from the shared activity stack that onCreate added it to.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		ActivityStack.unregister(QSHistoricalRecordsActivity.this);
	}

	/**
	 * Back opens the parent screen that matches the record type, finishes this activity and
	 * returns true to consume the key; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		Intent intent = null;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (recordType.equals("1")) {
				intent = new Intent(this, OAQSActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(this, OABGActivity.class);
				startActivity(intent);
			}
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
