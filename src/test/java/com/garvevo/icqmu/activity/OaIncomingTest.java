/*
 * Robolectric tests of the mobile office's incoming documents, requests and reports. Each test
 * logs in through docs and opens a category, then taps list rows, fills opinion fields, submits
 * and follows each screen that opens while the server started in the base class answers. Lists are
 * AbstractPaging screens, counted with rows and paged with scrollToEnd. Alerts are read with
 * message and confirmed with ok, and started waits for screens that open only after background
 * work. The @Before and @After methods set and restore static AppConfig.layoutVariant, since
 * statics outlive a single test.
 */
package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvevo.icqmu.config.AppConfig;
import com.lordavan.module.paging.AbstractPaging;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Mobile office part 2: incoming documents, requests, reports, their people lists and pickers. */
@RunWith(RobolectricTestRunner.class)
public class OaIncomingTest extends AppTestBase {

	@Before
	public void staffHome() {
		// Set before each test and put back to 1 in studentHome, so tests in other classes still
		// see variant 1.
		AppConfig.layoutVariant = 0;
		MainActivity.flagB = 0;
	}

	@After
	public void studentHome() {
		AppConfig.layoutVariant = 1;
	}

	@Test
	public void incomingListPagesAndASubmitSendsTheDocumentOn() {
		OASWActivity list = next(docs(1), OASWActivity.class);
		// The first page holds 20 rows. Paging to the end must load page 2 with fewer rows, and
		// the toast reports page 2 of 2.
		waitUntil(() -> rows(list) == 20);
		scrollToEnd(list);
		waitUntil(() -> rows(list) < 20);
		assertEquals("当前第 2,共 2 页。", ShadowToast.getTextOfLatestToast());
		// Kept so the list reloaded after the submit can be checked to have one row fewer on page
		// 2.
		int second = rows(list);

		OASW_NewInfoActivity info = open(list, row(list, "关于做好寒假值班工作的通知"), OASW_NewInfoActivity.class);
		waitUntil(() -> info.findViewById(R.id.dbtntj).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.dbtntj).performClick();
		// Submitting with the opinion still empty must be refused by an alert.
		assertEquals("意见必须填写！", message());
		((EditText) info.findViewById(130000)).setText("同意");
		info.findViewById(R.id.dbtntj).performClick();
		// started waits because the next screen opens only after a background call returns.
		OASWAddActivity add = started(info, OASWAddActivity.class);
		assertEquals("校领导批示", text(add, R.id.xq_pt_content_xl1));
		add.findViewById(R.id.dbtntj).performClick();
		// Polls until an alert with this message appears. ok then presses its positive button and
		// idles the looper so the following screen starts.
		waitUntil(() -> says("提交成功"));
		ok();
		OASWActivity after = next(add, OASWActivity.class);
		waitUntil(() -> rows(after) == 20);
		scrollToEnd(after);
		// Page 2 of the reloaded list is one row shorter, because the sent document has left the
		// list.
		waitUntil(() -> rows(after) == second - 1);
	}

	@Test
	public void incomingAtABranchStepIsSentByThePopupChoice() {
		OASWActivity list = next(docs(1), OASWActivity.class);
		waitUntil(() -> rows(list) == 20);
		OASW_NewInfoActivity info = open(list, row(list, "关于申报教学成果奖的通知"), OASW_NewInfoActivity.class);
		waitUntil(() -> info.findViewById(R.id.dbtntj).getVisibility() == View.VISIBLE);
		((EditText) info.findViewById(130000)).setText("请校办办理");
		info.findViewById(R.id.dbtntj).performClick();
		// At this document's step, submitting opens a popup of choices instead of a new screen,
		// and its first radio button is labelled 送校办.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("送校办", ((TextView) popup.findViewById(R.id.oa_fw_pop_radioButton1)).getText().toString());
		popup.findViewById(R.id.dbtnOkCommit).performClick();
		waitUntil(() -> says("提交成功！"));
		ok();
		OASWActivity after = next(info, OASWActivity.class);
		waitUntil(() -> rows(after) == 20);
		// row returns -1 when no row shows the title, so this proves the sent document is gone
		// from the first page.
		assertEquals(-1, row(after, "关于申报教学成果奖的通知"));
	}

	@Test
	public void receiversListDeletesAndAddsThroughThePicker() {
		OASWActivity list = next(docs(1), OASWActivity.class);
		waitUntil(() -> rows(list) == 20);
		OASW_NewInfoActivity info = open(list, row(list, "关于组织教师培训的通知"), OASW_NewInfoActivity.class);
		waitUntil(() -> info.findViewById(R.id.dbtnhqr).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.dbtnhqr).performClick();
		OASW_NewHQRListActivity receivers = next(info, OASW_NewHQRListActivity.class);
		// count is -1 while no adapter is set, so waiting for 1 (and later 0) also waits for
		// loading to finish.
		waitUntil(() -> count(receivers.listView) == 1);
		assertEquals("接收人列表", text(receivers, R.id.add_man_title));
		// Tapping the only receiver asks for confirmation. ok deletes the receiver, and the list
		// comes back as a newly started screen of the same class.
		click(receivers.listView, 0);
		ok();
		waitUntil(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
		OASW_NewHQRListActivity emptied = next(receivers, OASW_NewHQRListActivity.class);
		waitUntil(() -> count(emptied.listView) == 0);

		emptied.findViewById(R.id.add_hqr_btn).performClick();
		Select_SWHQR_Activity picker = next(emptied, Select_SWHQR_Activity.class);
		// An empty search is refused. A search for 王 yields two people, who are all selected and
		// added, and the reopened list then holds both.
		picker.findViewById(R.id.hqr_query_btn).performClick();
		assertEquals("查询条件不能为空！", message());
		picker.queryEdit.setText("王");
		picker.findViewById(R.id.hqr_query_btn).performClick();
		waitUntil(() -> count(picker.listView) == 2);
		picker.findViewById(R.id.bt_selectall).performClick();
		picker.findViewById(R.id.bt_ok).performClick();
		waitUntil(() -> "添加成功!".equals(ShadowToast.getTextOfLatestToast()));
		OASW_NewHQRListActivity added = next(picker, OASW_NewHQRListActivity.class);
		waitUntil(() -> count(added.listView) == 2);
	}

	@Test
	public void incomingHistoryPagesWithItsOwnMethodAndShowsARow() {
		OASWActivity list = next(docs(1), OASWActivity.class);
		list.findViewById(R.id.oa_sw_old).performClick();
		SWHistoricalRecordsActivity history = next(list, SWHistoricalRecordsActivity.class);
		waitUntil(() -> rows(history) == 20);
		// Every row's popup must fill its 来文字号 field. texts puts "|" after each TextView, so an
		// empty field would show as "来文字号||".
		for (int i = 0; i < rows(history); i++) {
			click(history.getListView(), i);
			String detail = texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
			assertTrue(detail, detail.contains("来文字号|") && !detail.contains("来文字号||"));
		}
		scrollToEnd(history);
		// Only the page number of the toast is checked.
		waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("当前第 2,"));
		click(history.getListView(), 0);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(texts(popup).contains("来文标题"));
	}

	@Test
	public void requestGoesToTheNextReviewerOrEndsThenIsClosed() {
		// docs(2) opens the requests.
		OAQSActivity list = next(docs(2), OAQSActivity.class);
		waitUntil(() -> rows(list) > 0);
		OAQSInfoActivity info = open(list, row(list, "关于购置教学设备的请示"), OAQSInfoActivity.class);
		waitUntil(() -> info.findViewById(R.id.dbtntj).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.dbtntj).performClick();
		assertEquals("审批意见必须填写！", message());
		((EditText) info.findViewById(10000)).setText("同意购置");
		((RadioGroup) info.findViewById(20000)).check(R.id.isYes);
		info.findViewById(R.id.dbtntj).performClick();
		// With isYes checked, submitting leads to the add-person screen for the next step, 部门领导审核.
		// Confirming there removes the request from the list.
		OAAddPersonActivity add = started(info, OAAddPersonActivity.class);
		assertEquals("部门领导审核", text(add, R.id.xq_pt_content_xl1));
		add.findViewById(R.id.dbtntj).performClick();
		waitUntil(() -> says("提交成功"));
		ok();
		OAQSActivity after = next(add, OAQSActivity.class);
		waitUntil(() -> rows(after) > 0);
		assertEquals(-1, row(after, "关于购置教学设备的请示"));

		OAQSInfoActivity second = open(after, row(after, "关于召开运动会的请示"), OAQSInfoActivity.class);
		waitUntil(() -> second.findViewById(R.id.dbtntj).getVisibility() == View.VISIBLE);
		((EditText) second.findViewById(10000)).setText("同意");
		second.findViewById(R.id.dbtntj).performClick();
		// This request's submit leads instead to OA_CZAddPersonActivity. After that it is still
		// listed, and a last submit with 已办结 removes it.
		OA_CZAddPersonActivity end = started(second, OA_CZAddPersonActivity.class);
		end.findViewById(R.id.dbtntj).performClick();
		waitUntil(() -> says("提交成功"));
		ok();
		OAQSActivity closing = next(end, OAQSActivity.class);
		waitUntil(() -> rows(closing) > 0);
		OAQSInfoActivity last = open(closing, row(closing, "关于召开运动会的请示"), OAQSInfoActivity.class);
		waitUntil(() -> last.findViewById(R.id.dbtntj).getVisibility() == View.VISIBLE);
		((EditText) last.findViewById(10000)).setText("已办结");
		last.findViewById(R.id.dbtntj).performClick();
		waitUntil(() -> says("提交成功"));
		ok();
		OAQSActivity closed = next(last, OAQSActivity.class);
		waitUntil(() -> rows(closed) > 0);
		assertEquals(-1, row(closed, "关于召开运动会的请示"));
	}

	@Test
	public void requestReviewersKeepThoseWhoWroteAndAddFromTheSearch() {
		OAQSActivity list = next(docs(2), OAQSActivity.class);
		waitUntil(() -> rows(list) > 0);
		OAQSInfoActivity info = open(list, row(list, "关于举办学术会议的请示"), OAQSInfoActivity.class);
		waitUntil(() -> info.findViewById(R.id.dbtnhqr).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.dbtnhqr).performClick();
		OABGSHRListActivity reviewers = next(info, OABGSHRListActivity.class);
		// The single reviewer has already written an opinion, so confirming the delete must end in
		// a refusal alert, and the screen stays open for adding.
		waitUntil(() -> count(reviewers.listView) == 1);
		click(reviewers.listView, 0);
		ok();
		waitUntil(() -> says("该人员已填意见,不能删除!"));

		reviewers.findViewById(R.id.add_hqr_btn).performClick();
		Select_BGSHR_Activity picker = next(reviewers, Select_BGSHR_Activity.class);
		((EditText) picker.findViewById(R.id.hqr_query_edit)).setText("赵");
		picker.findViewById(R.id.hqr_query_btn).performClick();
		ListView found = (ListView) picker.findViewById(android.R.id.list);
		// The search for 赵 finds one person. Tapping and adding that person grows the reviewer
		// list to two.
		waitUntil(() -> count(found) == 1);
		click(found, 0);
		picker.findViewById(R.id.bt_ok).performClick();
		waitUntil(() -> "添加成功!".equals(ShadowToast.getTextOfLatestToast()));
		OABGSHRListActivity added = next(picker, OABGSHRListActivity.class);
		waitUntil(() -> count(added.listView) == 2);
	}

	@Test
	public void reportSentToALeaderThroughTheChoiceScreenAndItsReviewersListed() {
		// docs(3) opens the reports.
		OABGActivity list = next(docs(3), OABGActivity.class);
		waitUntil(() -> rows(list) > 0);
		OABGInfoActivity info = open(list, row(list, "关于新生报到情况的报告"), OABGInfoActivity.class);
		waitUntil(() -> info.findViewById(R.id.dbtntj).getVisibility() == View.VISIBLE);
		((EditText) info.findViewById(10000)).setText("请校领导阅示");
		info.findViewById(R.id.dbtntj).performClick();
		// A report's submit opens OA_CZAddPersonActivity first. Checking isYes there and
		// submitting goes straight on to the add-person screen for 主送校领导, so next is used without
		// waiting.
		OA_CZAddPersonActivity choice = started(info, OA_CZAddPersonActivity.class);
		((RadioGroup) choice.findViewById(R.id.common_radiogroup)).check(R.id.isYes);
		choice.findViewById(R.id.dbtntj).performClick();
		OAAddPersonActivity add = next(choice, OAAddPersonActivity.class);
		assertEquals("主送校领导", text(add, R.id.xq_pt_content_xl1));
		add.findViewById(R.id.dbtntj).performClick();
		waitUntil(() -> says("提交成功"));
		ok();
		OABGActivity after = next(add, OABGActivity.class);
		waitUntil(() -> rows(after) > 0);
		assertEquals(-1, row(after, "关于新生报到情况的报告"));

		OABGInfoActivity first = open(after, row(after, "关于上学期教学检查情况的报告"), OABGInfoActivity.class);
		waitUntil(() -> first.findViewById(R.id.dbtnhqr).getVisibility() == View.VISIBLE);
		// A different report's reviewer list must load one reviewer and show that person's name.
		first.findViewById(R.id.dbtnhqr).performClick();
		OABGSHRListActivity reviewers = next(first, OABGSHRListActivity.class);
		waitUntil(() -> count(reviewers.listView) == 1);
		assertTrue(texts(reviewers.listView).contains("王五"));
	}

	@Test
	public void reportHistoryPagesWithTheReportMethod() {
		OABGActivity list = next(docs(3), OABGActivity.class);
		// The report list's history button is oa_qs_old. It opens the request history screen
		// class, which is headed OA报告 here.
		list.findViewById(R.id.oa_qs_old).performClick();
		QSHistoricalRecordsActivity history = next(list, QSHistoricalRecordsActivity.class);
		waitUntil(() -> rows(history) == 20);
		assertEquals("OA报告", text(history, R.id.oa_fw_wz));
		scrollToEnd(history);
		waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("当前第 2,"));
		assertTrue(rows(history) > 0 && rows(history) < 20);
		// This title must not appear on either loaded page of the history.
		assertEquals("李四's own report", -1, row(history, "关于招生工作的报告"));
	}

	@Test
	public void requestFileIsDownloadedAndAnotherUploaded() {
		// Mounts external storage in the shadow environment and creates its directory. The
		// downloaded file is expected there, and the upload picker must list it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File sd = Environment.getExternalStorageDirectory();
		sd.mkdirs();
		OAQSActivity list = next(docs(2), OAQSActivity.class);
		waitUntil(() -> rows(list) > 0);
		OAQSInfoActivity info = open(list, row(list, "关于增设实验室的请示"), OAQSInfoActivity.class);
		waitUntil(() -> info.findViewById(R.id.dbtnxz).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.dbtnxz).performClick();
		View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		chooser.findViewById(R.id.fileok).performClick();
		assertEquals("是否确定下载该文件?", message());
		ok();
		File file = new File(sd, "实验室方案.doc");
		// file.length() is 0 for a missing file, so this waits until the download has written
		// bytes.
		waitUntil(() -> file.length() > 0);

		// shadowOf(list) hands out each started intent once, so this open takes the new screen and
		// not the first one.
		OAQSInfoActivity other = open(list, row(list, "关于维修教学楼的请示"), OAQSInfoActivity.class);
		waitUntil(() -> other.findViewById(R.id.dbtnsc).getVisibility() == View.VISIBLE);
		other.findViewById(R.id.dbtnxz).performClick();
		// This request has no file, so downloading is refused. Uploading then picks the file that
		// was just downloaded from the file list.
		assertEquals("文件不存在！", message());
		other.findViewById(R.id.dbtnsc).performClick();
		View uploader = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView files = (ListView) uploader.findViewById(R.id.filelist);
		click(files, row(files, "实验室方案.doc"));
		uploader.findViewById(R.id.fileok).performClick();
		assertEquals("是否确定上传该文件(实验室方案.doc)?", message());
		ok();
		waitUntil(() -> says("文件上传成功！"));
	}

	@Test
	public void screensNothingOpensRunWhenTheHostStartsThem() {
		// Only the login and navigation are wanted here, and the result is not used.
		docs(1);
		// This screen is built directly with the extras it reads; the step id comes from
		// AppConfig.idGroupTwo.
		OASWInfoActivity sign = Robolectric.buildActivity(OASWInfoActivity.class, new Intent().putExtra("mainId", "S05")
				.putExtra("cadt_cainID", AppConfig.idGroupTwo[7])).setup().get();
		waitUntil(() -> text(sign, R.id.t1).equals("关于做好节能工作的通知"));
		// Lays the window out at 320x470 and fails if any row of t is not at the left edge.
		assertRowsStacked(sign.findViewById(R.id.t));
		sign.rbPass.setChecked(true);
		sign.findViewById(R.id.submit_btn).performClick();
		assertEquals("签阅意见不能为空！", message());
		sign.ed.setText("已阅");
		sign.findViewById(R.id.submit_btn).performClick();
		started(sign, OASWActivity.class);

		OASW_NewActivity outgoing = Robolectric.buildActivity(OASW_NewActivity.class).setup().get();
		waitUntil(() -> rows(outgoing) > 0);
		SchoolSwActivity school = Robolectric.buildActivity(SchoolSwActivity.class).setup().get();
		assertTrue(school.getListAdapter().getCount() > 0);

		OASWSHRListActivity shr = Robolectric.buildActivity(OASWSHRListActivity.class, new Intent().putExtra("mainId", "Q01")
				.putExtra("cadt_cainID", AppConfig.idGroupThree[0]).putExtra("OA", "1")).setup().get();
		// texts ends each TextView with "|", so one row holding a name and a time gives exactly
		// this string.
		waitUntil(() -> texts(shr.listView).equals("王五|2024-03-01 09:00|"));
		OASW_NewJSRListActivity jsr = Robolectric.buildActivity(OASW_NewJSRListActivity.class,
				new Intent().putExtra("mainId", "D04")).setup().get();
		waitUntil(() -> texts(jsr.listView).contains("孙七|2024-03-03 10:00|周八|"));
		Robolectric.buildActivity(OAQSInfo_chuActivity.class, new Intent().putExtra("main_id", "Q04")
				.putExtra("cain_ID", AppConfig.idGroupThree[5]).putExtra("yijian", "同意立项").putExtra("beizhu", "附可行性报告")).setup();
		// The newest dialog is the loading dialog. Once it closes, the opinion and remark have
		// been sent, and the info screen below must show them.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil(() -> !loading.isShowing());
		OAQSInfoActivity info = Robolectric.buildActivity(OAQSInfoActivity.class, new Intent().putExtra("mainid", "Q04")
				.putExtra("cadt_cainid_one", AppConfig.idGroupThree[5])).setup().get();
		waitUntil(() -> texts(info.findViewById(R.id.dataListView)).contains("同意立项"));
		assertTrue(texts(info.findViewById(R.id.dataListView)).contains("附可行性报告"));
	}

	/** Logs in as 张三 from the staff home and opens 公文管理 at position (1 收文, 2 请示, 3 报告). */
	private static DocumentManagementActivity docs(int position) {
		// A new home screen, whose grid position 1 opens the office login.
		IcqmuActivity home = Robolectric.buildActivity(IcqmuActivity.class).setup().get();
		click((GridView) home.findViewById(R.id.GridView), 1);
		OALoginActivity login = next(home, OALoginActivity.class);
		((EditText) login.findViewById(R.id.et1)).setText("zhangsan");
		((EditText) login.findViewById(R.id.et2)).setText("123456");
		login.findViewById(R.id.btn).performClick();
		// The login runs in the background, and the test waits for it to finish the screen before
		// reading what it started.
		waitUntil(() -> login.isFinishing());
		MobileOAActivity office = next(login, MobileOAActivity.class);
		// The office icons are added after loading, so the first one is tapped only once icon1 has
		// children.
		waitUntil(() -> ((ViewGroup) office.findViewById(R.id.icon1)).getChildCount() > 0);
		((ViewGroup) office.findViewById(R.id.icon1)).getChildAt(0).performClick();
		DocumentManagementActivity docs = next(office, DocumentManagementActivity.class);
		// In these tests, positions 1, 2 and 3 open incoming documents, requests and reports.
		click(docs.gridView, position);
		return docs;
	}

	private static <T extends Activity> T open(Activity from, int position, Class<T> cls) {
		// Screens opened this way keep their rows in android.R.id.list.
		ListView list = (ListView) from.findViewById(android.R.id.list);
		click(list, position);
		return next(from, cls);
	}

	private static void click(AdapterView<?> view, int position) {
		// The position doubles as the item id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	/** A user's fling to the end of a paged list: the first idle event arms the load, the second fires it. */
	private static void scrollToEnd(AbstractPaging paging) {
		ListView list = paging.getListView();
		// After the wait puts the last row on screen, both idle events are sent straight to the
		// paging object rather than through the list.
		list.setSelection(list.getCount() - 1);
		waitUntil(() -> list.getLastVisiblePosition() >= list.getCount() - 1);
		paging.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		paging.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The screen from starts once its background work is done. */
	private static <T extends Activity> T started(Activity from, Class<T> cls) {
		// peek leaves the intent queued, so next can still take it.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, cls);
	}

	/** The position of the first row of the screen's list that shows text, or -1. */
	private static int row(ListActivity screen, String text) {
		// Searches the screen's own list view.
		return row(screen.getListView(), text);
	}

	private static int row(ListView list, String text) {
		// Each row is built afresh from the adapter and flattened. contains matches substrings, so
		// the first row whose texts include the given title is returned.
		for (int i = 0; i < count(list); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	private static int count(ListView list) {
		// -1 while no adapter is set, so a wait for 0 rows does not pass before loading has
		// finished.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/**
	 * Each TextView gives its text followed by "|". A ListView is read through its adapter,
	 * another ViewGroup through its children, and any other view gives "". For example, a row with
	 * TextViews "A" and "B" gives "A|B|".
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		if (view instanceof ListView) {
			StringBuilder all = new StringBuilder();
			for (int i = 0; i < count((ListView) view); i++) {
				all.append(texts(((ListView) view).getAdapter().getView(i, null, (ListView) view)));
			}
			return all.toString();
		}
		StringBuilder all = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	private static boolean says(String text) {
		// The null check keeps message from failing before any alert has been shown.
		return ShadowAlertDialog.getLatestAlertDialog() != null && message().equals(text);
	}

	private static int rows(AbstractPaging paging) {
		// -1 until the paging screen has set its adapter.
		return paging.getListAdapter() == null ? -1 : paging.getListAdapter().getCount();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String message() {
		// Reads the newest alert dialog. Callers that may run before one exists go through says,
		// which checks for it first.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void ok() {
		// Runs the OK button's listener. Idling afterwards lets posted work, such as starting the
		// next screen, take place.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
