/*
 * Drives the staff variant of the office screens under Robolectric, starting every test from a
 * freshly built home grid and logging in through the office login screen. Each test follows the
 * chain of started activities with next(...) and uses waitUntil to poll until background loads
 * show up in dialogs, toasts, lists or popup windows. Shared helpers reach the logged-in office
 * home (login, home), the outgoing-document list (outgoing), a document at a given workflow step
 * (open) and the person lists (people, pick). The order of calls in a test matters because each
 * next(...) takes the activity that the previous click started.
 */
package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvevo.icqmu.config.AppConfig;
import com.ralrazo.activity.CalendarActivity;
import com.ralrazo.alarm.AlarmReceiver;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Mobile office, staff variant: login, home, outgoing documents, history, meetings. */
@RunWith(RobolectricTestRunner.class)
public class OaTest extends AppTestBase {

	/**
	 * Runs before every test, because both fields are static and keep their values across tests in
	 * the same JVM.
	 */
	@Before
	public void staffHome() {
		AppConfig.layoutVariant = 0;
		// Zeroing flagB makes the home grid's office entry open the login screen. The first test
		// shows that after a remembered login the same click goes straight to the office home
		// until flagB is zeroed again.
		MainActivity.flagB = 0;
	}

	@After
	public void studentHome() {
		// Puts the layout variant back to 1 so later test classes don't inherit the staff layout.
		AppConfig.layoutVariant = 1;
	}

	@Test
	public void loginRefusesWrongPasswordThenOpensOfficeAndIsRemembered() {
		OALoginActivity login = next(home(1), OALoginActivity.class);
		type(login, R.id.et1, "zhangsan");
		type(login, R.id.et2, "000000");
		login.findViewById(R.id.btn).performClick();
		// A wrong password gives an error dialog, and confirming it clears the password field, as
		// the next wait checks.
		waitUntil(() -> "用户名或密码错误！".equals(message()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> text(login, R.id.et2).isEmpty());

		type(login, R.id.et2, "123456");
		((CheckBox) login.findViewById(R.id.check)).setChecked(true);
		// With the remember box ticked, a successful login both finishes the login screen and
		// stores the credentials that are checked at the end of this test.
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> login.isFinishing());
		next(login, MobileOAActivity.class);
		// While flagB is still set, the same home click skips the login screen.
		next(home(1), MobileOAActivity.class);
		MainActivity.flagB = 0;
		// After flagB is zeroed, the login form comes up prefilled from the stored user name and
		// password.
		OALoginActivity again = next(home(1), OALoginActivity.class);
		assertEquals("zhangsan", text(again, R.id.et1));
		assertEquals("123456", text(again, R.id.et2));
	}

	@Test
	public void homeRemindsOfLaterItemsTodayAndOpensItsThreeParts() {
		// The real zone is saved so the finally block can restore it. The fake offset is 11 h
		// minus the time of day in UTC, so local time reads 11:00. For example, at 03:20 UTC the
		// remainder is 3 h 20 m, the offset is 7 h 40 m, and the clock shows 11:00; the offset is
		// under a day and fits in an int.
		TimeZone zone = TimeZone.getDefault();
		// a zone where the clock now reads 11:00, so that 李四's item at 12:30 today is still ahead
		TimeZone.setDefault(new SimpleTimeZone((int) (11 * 3600000L - System.currentTimeMillis() % 86400000L), "11:00"));
		MobileOAActivity office;
		try {
			office = login("lisi", "654321");
			// The icon3 cell gets its child only once the home has built its icons, and the
			// reminder count is read only after that.
			waitUntil(() -> ((ViewGroup) office.findViewById(R.id.icon3)).getChildCount() > 0);
		} finally {
			// The zone is restored even if login fails, so other tests never run with a shifted
			// clock.
			TimeZone.setDefault(zone);
		}
		// the number makeBadgeIcon draws on 日程管理: the stand-in's two items today (财务审核 in 45 minutes, 预算会议 at 12:30)
		assertEquals(2, (int) ReflectionHelpers.getField(office, "reminderCount"));
		// One alarm is expected for each of the two reminder items counted above.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) office.getSystemService(Context.ALARM_SERVICE));
		assertEquals("one alarm each", 2, alarms.getScheduledAlarms().size());
		// The saved intent of the next alarm targets AlarmReceiver, and its content ends with the
		// item's name.
		Intent alarm = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), alarm.getComponent().getClassName());
		assertTrue(alarm.getStringExtra("content").endsWith("  财务审核"));
		// Handing the intent straight to the receiver shows its content as a toast, without
		// waiting for the alarm time.
		new AlarmReceiver().onReceive(office, alarm);
		assertEquals(alarm.getStringExtra("content"), ShadowToast.getTextOfLatestToast());

		((ViewGroup) office.findViewById(R.id.icon1)).getChildAt(0).performClick();
		next(office, DocumentManagementActivity.class);
		((ViewGroup) office.findViewById(R.id.icon2)).getChildAt(0).performClick();
		next(office, OAMettingActivity.class);
		((ViewGroup) office.findViewById(R.id.icon3)).getChildAt(0).performClick();
		// The third icon is checked only by the class name of the started intent; no calendar
		// screen is built.
		assertEquals(CalendarActivity.class.getName(), shadowOf(office).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void approvalChecksTheOpinionThenSendsTheDocumentOnAndItLeavesTheList() {
		OAFWActivity list = outgoing(login());
		// The first page holds 20 rows; the page toast later in the test shows there are two
		// pages.
		assertEquals(20, list.getListAdapter().getCount());
		OAFWInfoActivity info = open(list, "关于开展春季学期教学检查的通知", "科长审核");
		info.findViewById(R.id.dbtntj).performClick();
		assertEquals("审核意见必须填写！", message());
		// View id 10000 is the opinion field that the form builds in code. An ASCII apostrophe in
		// it trips the special-symbol check, so submit shows the warning instead of sending.
		type(info, 10000, "同意'印发");
		info.findViewById(R.id.dbtntj).performClick();
		assertEquals("请输入中文状态下的特殊符号(%'\")！", message());
		type(info, 10000, "同意印发");
		// The yes choice sits inside the container with id 20000 and is found through it.
		info.findViewById(20000).findViewById(R.id.isYes).performClick();
		info.findViewById(R.id.dbtntj).performClick();
		// Submit starts the person picker asynchronously, so the test polls for a started activity
		// before calling next.
		waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
		AddPersonActivity people = next(info, AddPersonActivity.class);
		// The picker names the step the document moves to after this approval.
		assertEquals("处长审核", text(people, R.id.xq_pt_content_xl1));
		Spinner spinner = people.findViewById(R.id.xq_spinne_1);
		spinner.setSelection(1);
		// Idling the main looper lets the spinner's selection reach its listener before submit is
		// pressed.
		shadowOf(Looper.getMainLooper()).idle();
		people.findViewById(R.id.dbtntj).performClick();
		waitUntil(() -> "提交成功".equals(message()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the success dialog returns to a fresh outgoing list.
		OAFWActivity again = next(people, OAFWActivity.class);
		waitUntil(() -> again.getListAdapter() != null && again.getListAdapter().getCount() > 0);
		// The sent document is absent from page 1 here and from page 2 after the scroll, so it has
		// left the whole list.
		assertFalse(textList(again.getListView()).contains("关于开展春季学期教学检查的通知"));
		scrollToEnd(again);
		waitUntil(() -> "当前第 2,共 2 页。".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(textList(again.getListView()).contains("关于开展春季学期教学检查的通知"));
	}

	@Test
	public void lastStepEndsThroughTheDepartmentChoiceAndShowsInHistory() {
		OAFWActivity list = outgoing(login());
		OAFWInfoActivity info = open(list, "关于调整作息时间的通知", "归档");
		info.findViewById(R.id.dbtntj).performClick();
		// The final step's submit opens a popup window rather than a dialog, so the test waits for
		// it to appear.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View pop = popupOf();
		// The first radio button comes preselected, so committing straight away takes the ending
		// path.
		assertTrue(((RadioButton) pop.findViewById(R.id.oa_fw_pop_radioButton1)).isChecked());
		pop.findViewById(R.id.dbtnOkCommit).performClick();
		waitUntil(() -> "提交成功！".equals(message()));

		// This button on the outgoing list opens the history list.
		list.findViewById(R.id.oa_fw_old).performClick();
		HistoricalRecordsActivity history = next(list, HistoricalRecordsActivity.class);
		waitUntil(() -> history.getListAdapter() != null && history.getListAdapter().getCount() > 0);
		// The first text of the first history row is the title of the document just ended.
		assertEquals("关于调整作息时间的通知", textList(history.getListAdapter().getView(0, null, history.getListView())).get(0));
		click(history.getListView(), 0);
		// A tap on the row shows a detail popup, which is checked for the finished state and the
		// attached file name.
		String detail = textList(popupOf()).toString();
		assertTrue(detail, detail.contains("已办结") && detail.contains("作息时间.doc"));
		scrollToEnd(history);
		waitUntil(() -> "当前第 2,共 2 页。".equals(ShadowToast.getTextOfLatestToast()));

		OAFWInfoActivity print = open(list, "关于印发工作要点的通知", "归档");
		print.findViewById(R.id.dbtntj).performClick();
		waitUntil(() -> popupOf().findViewById(R.id.oa_fw_pop_radioButton2) != null);
		// The second radio button routes the document to the printing step through the person
		// picker instead of ending it.
		popupOf().findViewById(R.id.oa_fw_pop_radioButton2).performClick();
		popupOf().findViewById(R.id.dbtnOkCommit).performClick();
		AddPersonActivity printer = next(print, AddPersonActivity.class);
		assertEquals("行政科印制", text(printer, R.id.xq_pt_content_xl1));
		((Spinner) printer.findViewById(R.id.xq_spinne_1)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		printer.findViewById(R.id.dbtntj).performClick();
		waitUntil(() -> "提交成功".equals(message()));
	}

	@Test
	public void countersignerWithAnOpinionStaysAnotherIsDeletedAndOneIsAddedThroughThePicker() {
		// Opens a document at its department-head review step, where the countersigner button is
		// offered.
		OAFWInfoActivity info = open(outgoing(login()), "关于评选优秀教师的通知", "处长审核");
		info.findViewById(R.id.dbtnhqr).performClick();
		// The list starts with two countersigners: row 0 has already given an opinion and row 1
		// has not.
		OAFWHQRListActivity hqr = people(info, OAFWHQRListActivity.class, 2);
		click(hqr.getListView(), 0);
		assertEquals("确定删除会签人,王五？", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Even after confirmation, deleting someone who has already given an opinion is refused.
		waitUntil(() -> "该人员已填意见,不能删除!".equals(message()));
		click(hqr.getListView(), 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Deleting row 1 reopens the list with one row left.
		OAFWHQRListActivity after = people(hqr, OAFWHQRListActivity.class, 1);
		assertEquals("[王五, 2024-03-02 15:20]", textList(after.getListView()).toString());
		after.findViewById(R.id.add_hqr_btn).performClick();
		// The person added through the picker shows an empty time text after their name.
		assertEquals("[王五, 2024-03-02 15:20, 王芳, ]", textList(pick(next(after, Select_HQR_Activity.class), OAFWHQRListActivity.class).getListView()).toString());
	}

	@Test
	public void receiverWhoHasReadStaysOneWhoHasNotIsDeletedAndOneIsAddedThroughThePicker() {
		// Opens a document at its distribution step, where the receiver button is offered.
		OAFWInfoActivity info = open(outgoing(login()), "关于做好节能工作的通知", "主办部门分发");
		info.findViewById(R.id.dbtnjsr).performClick();
		// Two receivers are listed, and row 0 has already responded, so deleting it is refused.
		OAFWJSRListActivity jsr = people(info, OAFWJSRListActivity.class, 2);
		click(jsr.getListView(), 0);
		assertEquals("确定删除接受人,孙七？", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "该人员已填意见,不能删除!".equals(message()));
		click(jsr.getListView(), 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Deleting row 1 reopens the list with one row left.
		OAFWJSRListActivity after = people(jsr, OAFWJSRListActivity.class, 1);
		assertEquals("[孙七, 2024-03-03 10:00]", textList(after.getListView()).toString());
		after.findViewById(R.id.add_hqr_btn).performClick();
		// The receiver added through the picker shows an empty time text after their name.
		assertEquals("[孙七, 2024-03-03 10:00, 王芳, ]", textList(pick(next(after, Select_JSR_Activity.class), OAFWJSRListActivity.class).getListView()).toString());
	}

	@Test
	public void eachStepOpensItsOwnForm() {
		OAFWActivity list = outgoing(login());
		// Each step k is paired with the document numbered k+5 and with rows[k]. For example, k=0
		// opens document 5 at the section-head review and expects 17 rows. The same step appears
		// at k=3 and k=4 with 18 and 16 rows, so the row count also differs by document.
		String[] steps = { "科长审核", "处长审核", "部门签阅", "分管领导签阅", "分管领导签阅", "两办主任审核", "签发", "行政科处理", "其它处室签阅",
				"校领导校稿", "行政科印制", "主办部门分发", "归档" };
		int[] rows = { 17, 17, 14, 18, 16, 19, 19, 18, 16, 18, 13, 13, 21 };
		for (int k = 0; k < steps.length; k++) {
			OAFWInfoActivity info = open(list, "工作通知第" + (k + 5) + "号", steps[k]);
			// The step name is the assertion message, so a failure names the form that had the
			// wrong number of rows.
			assertEquals(steps[k], rows[k], ((ViewGroup) info.findViewById(R.id.dataListView)).getChildCount());
		}
	}

	@Test
	public void fileDownloadsToTheChosenFolderAndAnUploadedFileBecomesTheDocumentsFile() throws Exception {
		// Marking storage as mounted makes the external directory usable by the download and
		// upload screens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File sd = Environment.getExternalStorageDirectory();
		// The target folder is created so the chooser can list it.
		new File(sd, "公文").mkdirs();
		// The upload source is GBK text with CRLF line ends, so the byte comparison at the end
		// catches any re-encoding or line-end change.
		byte[] report = "上报材料\r\n--附件清单--\r\n".getBytes("GBK");
		Files.write(new File(sd, "report.txt").toPath(), report);
		OAFWActivity list = outgoing(login());
		open(list, "工作通知第6号", "处长审核").findViewById(R.id.dbtnxz).performClick();
		// Document 6 has no attached file, so download reports that it doesn't exist.
		assertEquals("文件不存在！", message());

		OAFWInfoActivity info = open(list, "关于评选优秀教师的通知", "处长审核");
		info.findViewById(R.id.dbtnxz).performClick();
		choose("公文");
		popupOf().findViewById(R.id.fileok).performClick();
		assertEquals("是否确定下载该文件?", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
		// The downloaded attachment is decoded as GBK and compared with the document's expected
		// text.
		assertEquals("发文：关于评选优秀教师的通知", new String(Files.readAllBytes(new File(sd, "公文/评优通知.doc").toPath()), "GBK"));

		info.findViewById(R.id.dbtnsc).performClick();
		choose("report.txt");
		// The upload confirmation names the chosen file.
		assertEquals("是否确定上传该文件(report.txt)?", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "文件上传成功！".equals(message()));
		OAFWInfoActivity uploaded = open(list, "关于评选优秀教师的通知", "处长审核");
		// Reopening the document shows the uploaded name among the form's texts.
		assertTrue(textList(uploaded.findViewById(R.id.dataListView)).contains("report.txt"));
		uploaded.findViewById(R.id.dbtnxz).performClick();
		choose("公文");
		popupOf().findViewById(R.id.fileok).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File back = new File(sd, "公文/report.txt");
		// The download writes in the background, so the test waits until the file is at least as
		// long as the source before comparing bytes.
		waitUntil(() -> back.length() >= report.length);
		assertArrayEquals(report, Files.readAllBytes(back.toPath()));
	}

	/** Taps the entry with the name in the file chooser popup. */
	private static void choose(String name) {
		ListView files = popupOf().findViewById(R.id.filelist);
		// Each row is built through the adapter, so entries below the visible area are found as
		// well.
		for (int i = 0; i < files.getAdapter().getCount(); i++) {
			if (textList(files.getAdapter().getView(i, null, files)).contains(name)) {
				click(files, i);
				return;
			}
		}
		// The failure message lists the names the chooser did show.
		throw new AssertionError(name + " not in " + textList(files));
	}

	private static View popupOf() {
		// This returns the most recent popup window shown anywhere in the application; callers
		// wait for it when it may not be shown yet.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Searches 王芳 in a person picker, ticks her and presses 完成; returns the list screen it goes back to. */
	private static <T extends ListActivity> T pick(Activity picker, Class<T> cls) {
		type(picker, R.id.hqr_query_edit, "王芳");
		picker.findViewById(R.id.hqr_query_btn).performClick();
		ListView found = picker.findViewById(android.R.id.list);
		// The search has to narrow the picker to exactly one match before that row is ticked.
		waitUntil(() -> found.getAdapter().getCount() == 1);
		click(found, 0);
		picker.findViewById(R.id.bt_ok).performClick();
		// Both callers leave one person in the list, so after the addition the list is expected to
		// show two rows.
		return people(picker, cls, 2);
	}

	/** The person list that from opens next, once it shows rows people. */
	private static <T extends ListActivity> T people(Activity from, Class<T> cls, int rows) {
		// The list screen is started asynchronously, so the test polls until an activity has been
		// started before next takes it.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		T list = next(from, cls);
		// The wait covers both the adapter being attached and the row count reaching the expected
		// value.
		waitUntil(() -> list.getListView().getAdapter() != null && list.getListView().getAdapter().getCount() == rows);
		return list;
	}

	@Test
	public void meetingSignedWithYesAndAnOpinionShowsAsSigned() {
		MobileOAActivity office = login();
		waitUntil(() -> ((ViewGroup) office.findViewById(R.id.icon2)).getChildCount() > 0);
		((ViewGroup) office.findViewById(R.id.icon2)).getChildAt(0).performClick();
		OAMettingActivity meetings = next(office, OAMettingActivity.class);
		// The first page has 20 meetings, and the toast reports page 1 of 2.
		waitUntil(() -> meetings.getListAdapter() != null && meetings.getListAdapter().getCount() == 20);
		assertEquals("当前第 1,共 2 页。", ShadowToast.getTextOfLatestToast());
		OAMettingContentActivity meeting = meeting(meetings);
		meeting.findViewById(R.id.isYes).performClick();
		meeting.findViewById(R.id.submit_btn).performClick();
		// Ticking yes without an opinion is refused.
		assertEquals("签阅意见不能为空！", message());
		type(meeting, R.id.oa_sw_advice, "按时参加");
		meeting.findViewById(R.id.submit_btn).performClick();
		waitUntil(() -> meeting.isFinishing());
		OAMettingActivity again = next(meeting, OAMettingActivity.class);
		OAMettingContentActivity signed = meeting(again);
		// After signing, the note field shows the original note followed by the signed opinion.
		assertEquals("备注:请准时参加 已签阅：按时参加", text(signed, R.id.t6));
		scrollToEnd(again);
		waitUntil(() -> "当前第 2,共 2 页。".equals(ShadowToast.getTextOfLatestToast()));
		// After the second page loads, the list holds only that page's two meetings, each with a
		// title and a time, so the pager replaces rows rather than appending them.
		assertEquals(Arrays.asList("毕业生就业工作会", "2024-04-10 14:30", "校庆筹备会议", "2024-04-11 09:00"), textList(again.getListView()));
		// signing a meeting of page 2 opens a new list, which starts again on page 1
		click(again.getListView(), 1);
		OAMettingContentActivity last = next(again, OAMettingContentActivity.class);
		// The title is filled in after the screen opens, so the test waits for it before signing.
		waitUntil(() -> "校庆筹备会议".equals(text(last, R.id.t1)));
		last.findViewById(R.id.isYes).performClick();
		type(last, R.id.oa_sw_advice, "已阅");
		last.findViewById(R.id.submit_btn).performClick();
		waitUntil(() -> last.isFinishing());
		OAMettingActivity first = next(last, OAMettingActivity.class);
		// Confirms, after the signature on page 2, that the new list again shows 20 rows and the
		// page-1 toast.
		waitUntil(() -> first.getListAdapter() != null && first.getListAdapter().getCount() == 20);
		assertEquals("当前第 1,共 2 页。", ShadowToast.getTextOfLatestToast());
	}

	private static OAMettingContentActivity meeting(OAMettingActivity meetings) {
		waitUntil(() -> meetings.getListAdapter() != null && meetings.getListAdapter().getCount() > 0);
		click(meetings.getListView(), 0);
		OAMettingContentActivity meeting = next(meetings, OAMettingContentActivity.class);
		waitUntil(() -> meeting.findViewById(R.id.submit_btn) != null);
		// The first row is expected to be the same meeting both before and after it is signed.
		assertEquals("校务会议", text(meeting, R.id.t1));
		return meeting;
	}

	/** 公文管理 -> 发文 from the office home. */
	private static OAFWActivity outgoing(MobileOAActivity office) {
		// The office home fills its icons after loading, so the test waits for the first cell
		// before clicking it.
		waitUntil(() -> ((ViewGroup) office.findViewById(R.id.icon1)).getChildCount() > 0);
		((ViewGroup) office.findViewById(R.id.icon1)).getChildAt(0).performClick();
		DocumentManagementActivity docs = next(office, DocumentManagementActivity.class);
		// The first cell of the document-management grid opens the outgoing list.
		click((GridView) docs.findViewById(R.id.gv_all), 0);
		OAFWActivity list = next(docs, OAFWActivity.class);
		waitUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
		return list;
	}

	/** Taps the row with the title and waits for the form of the step. */
	private static OAFWInfoActivity open(OAFWActivity list, String title, String step) {
		for (int i = 0; i < list.getListAdapter().getCount(); i++) {
			// A row matches when one of its texts equals the title exactly.
			if (textList(list.getListAdapter().getView(i, null, list.getListView())).contains(title)) {
				click(list.getListView(), i);
			}
		}
		waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
		OAFWInfoActivity info = next(list, OAFWInfoActivity.class);
		// The wait ends only when the step label matches, which also shows that the document's
		// detail has loaded.
		waitUntil(() -> step.equals(text(info, R.id.sh_name_text)));
		return info;
	}

	/** Two idle stops at the bottom of the list (the pager loads on the second). */
	private static void scrollToEnd(ListActivity list) {
		// An exact 480 by 40000 layout puts every row of a page on screen, so the list's visible
		// range reaches its last row.
		list.getListView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
		list.getListView().layout(0, 0, 480, 40000);
		// Idle is reported to the activity's scroll listener twice, because the page load happens
		// on the second call.
		for (int i = 0; i < 2; i++) {
			((AbsListView.OnScrollListener) list).onScrollStateChanged(list.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
	}


	/** Logs in as 张三 from the staff home and returns the office home. */
	private static MobileOAActivity login() {
		return login("zhangsan", "123456");
	}

	/**
	 * Logs in with the given account and returns the office home.
	 */
	private static MobileOAActivity login(String user, String password) {
		OALoginActivity login = next(home(1), OALoginActivity.class);
		type(login, R.id.et1, user);
		type(login, R.id.et2, password);
		login.findViewById(R.id.btn).performClick();
		// The login screen finishes only after a successful login, so this wait marks the point at
		// which the office home has been started.
		waitUntil(() -> login.isFinishing());
		return next(login, MobileOAActivity.class);
	}

	/**
	 * A new home is built on every call; with the staff variant set in setup, position 1 is the
	 * office entry.
	 */
	private static Activity home(int position) {
		IcqmuActivity home = Robolectric.buildActivity(IcqmuActivity.class).setup().get();
		click((GridView) home.findViewById(R.id.GridView), position);
		return home;
	}

	private static void click(AdapterView<?> view, int position) {
		// The row view is built through the adapter, and the position is passed as both the
		// position and the id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown yet, so polling conditions can compare it
		// safely; String.valueOf turns the message CharSequence into a String.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}
}
