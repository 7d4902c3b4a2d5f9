/*
 * Drives the campus-card screens from end to end under Robolectric. Each test enters through
 * home(), signs in on the card login with fill() and a tap on its button, then uses waitUntil on
 * background replies before it reads list rows, popups, toasts or dialogs. Login state lives in
 * the static MainActivity.loginState and the home layout in the static AppConfig.layoutVariant, so
 * the tests set them before use and restore() puts them back after every test. ResearchTest reuses
 * the package-visible helpers home, fill, click and pick through static imports.
 */
package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.SessionCookies;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Campus card, wages and parking, against the stand-in card server (data/card). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CardTest extends AppTestBase {

	/**
	 * Runs after every test so statics changed by one test do not leak into the next: home() may
	 * set the staff layout 0, and a successful login sets loginState to 1.
	 */
	@After
	public void restore() {
		AppConfig.layoutVariant = 1;
		MainActivity.loginState = 0;
	}

	@Test
	public void cardLoginShowsTheCodesMessagesThenOpensTheCard() {
		// Position 2 of the home grid opens the card login, here in the student layout 1.
		ChongYiDengLuActivity login = next(home(1, 2), ChongYiDengLuActivity.class);
		waitUntil(() -> login.loginButton.hasOnClickListeners());
		// The ivid image must already hold a drawable, which shows the captcha picture was fetched
		// and set.
		assertNotNull(((ImageView) login.findViewById(R.id.ivid)).getDrawable());
		assertPasswordMasked(login);
		// A wrong password is reported as a toast; the captcha typed here is the one the later
		// successful login uses.
		fill(login, "2012010101", "bad", "4729");
		assertEquals("账号或密码错误！", toastAfterClick(login));
		// Correct account and password with a rejected captcha: the error appears as the progress
		// dialog's message, not as a toast, hence the wait on the dialog.
		fill(login, "2012010101", "123456", "0000");
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> login.progressDialog.isShowing());
		assertEquals("验证码错误!", shadowOf(login.progressDialog).getMessage());
		fill(login, "2012010101", "123456", "4729");
		login.findViewById(R.id.btn).performClick();
		// loginState changes to 1 only after a successful reply, so this wait is what lets next()
		// find the started CardActivity.
		waitUntil(() -> MainActivity.loginState == 1);
		next(login, CardActivity.class);
		// After the login the account id is left in AppConfig.lastMessage.
		assertEquals("2012010101", AppConfig.lastMessage);
		// the captcha, and the title page after a login reply, are fetched off the main thread
		login.loginButton.setOnClickListener(null);
		// onResult is called directly with a cookie store. The listener is still absent as soon as
		// the call returns and appears only after waiting, so the captcha fetch is handed off the
		// main thread.
		new CaptchaLoadTask(login, login).onResult(Collections.singletonMap("RESPONSE_COOKIE_STORE", SessionCookies.getCookieStore()));
		assertFalse(login.loginButton.hasOnClickListeners());
		waitUntil(() -> login.loginButton.hasOnClickListeners());
		// With loginState reset, an empty login reply leaves it at 0 when onResult returns; it
		// turns to 1 only after the background page fetch completes.
		MainActivity.loginState = 0;
		new LoginTask(new LoginClickListener(login), login).onResult(Collections.singletonMap("RESPONSE_CONTENT", ""));
		assertEquals(0, MainActivity.loginState);
		waitUntil(() -> MainActivity.loginState == 1);
	}

	@Test
	public void transactionsInRangeNewestFirstWithPopupAndTheRangeRules() {
		// Signs in as a student and taps card menu entry 0, the transaction screen.
		MetroCardActivity card = next(card(1, "2012010101", "123456", 0), MetroCardActivity.class);
		// A start date after the end date is rejected at once with an alert. query() reads the
		// alert right after the click without waiting, so these range checks run on the main
		// thread.
		assertEquals("开始时间必须小于结束时间，请重新设置日期！", query(card, 2025, 9, 1, 2025, 8, 1));
		// September 1 to December 20 spans more than three months, so the other alert appears.
		assertEquals("只能查询三个月之内的记录,请重新设置日期！", query(card, 2025, 9, 1, 2025, 12, 20));
		// A valid range produces no alert, so the return value is not checked; November has no
		// records and the result is a toast.
		query(card, 2025, 11, 1, 2025, 11, 30);
		waitUntil(() -> "没有消费记录".equals(ShadowToast.getTextOfLatestToast()));
		query(card, 2025, 9, 1, 2025, 10, 31);
		// September through October holds 3 records. Row 0 is the 2025-10-08 one and row 2 the
		// 2025-09-01 one, which shows the list is ordered newest first.
		waitUntil(() -> card.getListView().getAdapter().getCount() == 3);
		assertEquals("[2025-10-08 18:20:03, -25.80, 161.70]", textList(card.getListView().getAdapter().getView(0, null, null)).toString());
		assertEquals("[2025-09-01 08:30:12, +200.00, 200.00]", textList(card.getListView().getAdapter().getView(2, null, null)).toString());
		// Tapping a row shows a popup whose text includes the place of the transaction.
		assertTrue(popupAfterClick(card.getListView(), 0).contains("校园超市"));
	}

	@Test
	public void tuitionSummaryAndDetails() {
		// Position -1 returns the menu untapped, so both screens below come from a single login.
		CardActivity menu = card(1, "2012010101", "123456", -1);
		MetroTuitionOverdueActivity summary = next(click(menu, 1), MetroTuitionOverdueActivity.class);
		// The summary lists two years; row 1 is checked, and its popup holds a figure that is not
		// among the row's columns.
		waitUntil(() -> summary.getListView().getAdapter().getCount() == 2);
		assertEquals("[2025-2026, 1200.00, 800.00]", textList(summary.getListView().getAdapter().getView(1, null, null)).toString());
		assertTrue(popupAfterClick(summary.getListView(), 1).contains("400.00"));
		MetroTuitionDetailedActivity details = next(click(menu, 2), MetroTuitionDetailedActivity.class);
		waitUntil(() -> details.getListView().getAdapter().getCount() == 2);
		assertEquals("[2025-2026, 2025-09-03, 800.00]", textList(details.getListView().getAdapter().getView(1, null, null)).toString());
	}

	@Test
	public void subsidyCheckinNotesAndReportHistories() {
		CardActivity menu = card(1, "2012010101", "123456", -1);
		// Menu entries 3 to 6 open the subsidy, room history, check-in notes and report history
		// screens in turn, all from the same menu.
		SubsidyRecordsActivity subsidy = next(click(menu, 3), SubsidyRecordsActivity.class);
		waitUntil(() -> subsidy.getListView().getAdapter().getCount() == 1);
		assertEquals("[助学金, 500.00, 500.00]", textList(subsidy.getListView().getAdapter().getView(0, null, null)).toString());
		CardRoomHistoryActivity rooms = next(click(menu, 4), CardRoomHistoryActivity.class);
		waitUntil(() -> rooms.getListView().getAdapter().getCount() == 1);
		assertTrue(popupAfterClick(rooms.getListView(), 0).contains("梅园3-402"));
		CheckinNotesActivity notes = next(click(menu, 5), CheckinNotesActivity.class);
		waitUntil(() -> notes.getListView().getAdapter().getCount() == 1);
		assertEquals("[张小明, 缙云校区, 临床医学院, 1200]", textList(notes.getListView().getAdapter().getView(0, null, null)).toString());
		CardReportHistoryActivity reports = next(click(menu, 6), CardReportHistoryActivity.class);
		waitUntil(() -> reports.getListView().getAdapter().getCount() == 1);
		String popup = popupAfterClick(reports.getListView(), 0);
		// Passing the popup text as the message makes a failed assertion print the whole popup.
		assertTrue(popup, popup.contains("报到详细信息") && popup.contains("姓名 ：") && popup.contains("已报到"));
	}

	@Test
	public void staffWagesOfAYearsMonths() {
		// Staff layout 0 and staff account; staff menu entry 2 is the wages screen.
		WagesActivity wages = next(card(0, "T2001", "888888", 2), WagesActivity.class);
		// Selects year 2025 and months 09 to 10 before the query.
		pick(wages, R.id.spinner_gznf, "2025", R.id.spinner_ksyf, "09", R.id.spinner_jsyf, "10");
		wages.findViewById(R.id.wages_btn).performClick();
		// Two month rows plus a total row, which is last at index 2.
		waitUntil(() -> wages.getListView().getAdapter().getCount() == 3);
		assertEquals("[合计, 16700.00, 1530.00, 7170.00]", textList(wages.getListView().getAdapter().getView(2, null, null)).toString());
		String popup = popupAfterClick(wages.getListView(), 0);
		assertTrue(popup, popup.contains("应发合计：, 4200.00"));
	}

	@Test
	public void staffParkingFees() {
		// Staff menu entry 3 lists parking fees on its own, with no query button; row 2 is the
		// total row with an empty first column.
		StopCarActivity parking = next(card(0, "T2001", "888888", 3), StopCarActivity.class);
		waitUntil(() -> parking.getListView().getAdapter().getCount() == 3);
		assertEquals("[, 合计, 600.00, 600.00]", textList(parking.getListView().getAdapter().getView(2, null, null)).toString());
		assertTrue(popupAfterClick(parking.getListView(), 1).contains("2025-12-31"));
	}

	@Test
	public void expiredSessionSaysSoAndLogsInAgain() {
		// The card session is opened first. The research login is then opened and its captcha
		// awaited before the card query runs, and the query gets the expired-session reply.
		CardActivity menu = card(0, "T2001", "888888", -1);
		KeYanLoginActivity research = next(home(0, 3), KeYanLoginActivity.class);
		waitUntil(() -> research.loginButton.hasOnClickListeners());
		MetroCardActivity card = next(click(menu, 0), MetroCardActivity.class);
		query(card, 2025, 9, 1, 2025, 10, 31);
		// The expired reply puts loginState back to 0 and shows the session toast.
		waitUntil(() -> MainActivity.loginState == 0);
		assertEquals("session 过期，请重新登录", ShadowToast.getTextOfLatestToast());
		// The card screen then starts the card login again, and a fresh login leads back to the
		// card menu.
		ChongYiDengLuActivity login = next(card, ChongYiDengLuActivity.class);
		waitUntil(() -> login.loginButton.hasOnClickListeners());
		fill(login, "T2001", "888888", "4729");
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> MainActivity.loginState == 1);
		next(login, CardActivity.class);
	}

	@Test
	public void salaryScreensStartedByTheHostShowTheOaUsersMonths() {
		// Home entry 1 in the staff layout is the OA login; it finishes itself once the login
		// succeeds.
		OALoginActivity oa = next(home(0, 1), OALoginActivity.class);
		((EditText) oa.findViewById(R.id.et1)).setText("zhangsan");
		((EditText) oa.findViewById(R.id.et2)).setText("123456");
		oa.findViewById(R.id.btn).performClick();
		waitUntil(() -> oa.isFinishing());
		// SalaryActivity is built directly, the way a host app would start it, after the OA login
		// has run.
		SalaryActivity salary = Robolectric.buildActivity(SalaryActivity.class).setup().get();
		click((GridView) salary.findViewById(R.id.salary_gv_all), 0);
		// Grid entry 0 leads to SubsidyActivity and entry 1 to TongFaGongZiActivity. Each has one
		// row, whose detail is checked at a different group and child.
		assertEquals("应发合计:5200.00", detail(next(salary, SubsidyActivity.class), "[2025-10, 5200.00, 4400.00]", 1, 22));
		click((GridView) salary.findViewById(R.id.salary_gv_all), 1);
		assertEquals("养老保险代扣:560.00", detail(next(salary, TongFaGongZiActivity.class), "[2025-10, 7100.00, 5900.00]", 2, 2));
	}

	/** Checks a salary list's only row, opens it and returns one line of the detail once loaded. */
	private static String detail(ListActivity list, String row, int group, int child) {
		// The adapter stays null until the first reply arrives, hence the null check before the
		// count.
		waitUntil(() -> list.getListView().getAdapter() != null && list.getListView().getAdapter().getCount() == 1);
		assertEquals(row, textList(list.getListView().getAdapter().getView(0, null, null)).toString());
		click(list.getListView(), 0);
		// A row tap on either salary list opens SubsidyContentActivity.
		ExpandableListAdapter parts = next(list, SubsidyContentActivity.class).getExpandableListView().getExpandableListAdapter();
		// Waits until the group has more than child children, so getChild(group, child) is in
		// range; for example child 22 needs at least 23 children.
		waitUntil(() -> parts.getChildrenCount(group) > child);
		return (String) parts.getChild(group, child);
	}

	/** The home grid (staff variant 0 or student 1) after a tap on position. */
	static Activity home(int variant, int position) {
		// Set before the activity is built, so the grid is laid out for this variant; restore()
		// resets it.
		AppConfig.layoutVariant = variant;
		IcqmuActivity home = Robolectric.buildActivity(IcqmuActivity.class).setup().get();
		click((GridView) home.findViewById(R.id.GridView), position);
		return home;
	}

	/** Signs in through 一卡通, then taps position of the card menu (none when negative). */
	private static CardActivity card(int variant, String id, String password, int position) {
		MainActivity.loginState = 0;
		ChongYiDengLuActivity login = next(home(variant, 2), ChongYiDengLuActivity.class);
		waitUntil(() -> login.loginButton.hasOnClickListeners());
		fill(login, id, password, "4729");
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> MainActivity.loginState == 1);
		CardActivity menu = next(login, CardActivity.class);
		// A negative position returns the menu without a tap, so a test can tap several entries of
		// one menu.
		return position < 0 ? menu : click(menu, position);
	}

	static void fill(Activity login, String id, String password, String code) {
		((EditText) login.findViewById(R.id.et1)).setText(id);
		((EditText) login.findViewById(R.id.et2)).setText(password);
		((EditText) login.findViewById(R.id.et3)).setText(code);
	}

	private static String toastAfterClick(Activity login) {
		// Clearing earlier toasts makes the wait below pass only on a toast caused by this click.
		ShadowToast.reset();
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Picks both dates in their pickers (months from 1) and taps 查询; returns the alert it shows, if any. */
	private static String query(MetroCardActivity card, int y1, int m1, int d1, int y2, int m2, int d2) {
		// Each date field opens its own picker when touched; the query button is tapped only after
		// both fields are set.
		date(card.findViewById(R.id.date1), y1, m1, d1);
		date(card.findViewById(R.id.date2), y2, m2, d2);
		// Reset before the click, so a null latest alert means this click showed none.
		ShadowAlertDialog.reset();
		card.findViewById(R.id.btn3).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return alert == null ? null : shadowOf(alert).getMessage().toString();
	}

	private static void date(View field, int year, int month, int day) {
		// A touch-down at (1, 1) with the current uptime is what makes the field open its
		// DatePickerDialog, which is then taken as the latest dialog.
		long t = SystemClock.uptimeMillis();
		field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 9 becomes 8: (2025, 9, 1) is set as
		// updateDate(2025, 8, 1).
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the date-set callback run and fill the field before the next
		// step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the menu so card() can return it after the tap.
	 */
	private static CardActivity click(CardActivity menu, int position) {
		click((GridView) menu.findViewById(R.id.GridView), position);
		return menu;
	}

	static void click(AdapterView<?> view, int position) {
		// The adapter builds a fresh item view with the AdapterView as parent, and the position is
		// passed as the id as well.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	static String popupAfterClick(ListView list, int position) {
		click(list, position);
		// There is no wait here, so the click must show its popup synchronously; the latest popup
		// window of the application is read and its texts flattened.
		return textList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).toString();
	}

	/**
	 * Takes pairs of spinner id and item label: even indexes are ids and odd ones labels.
	 */
	static void pick(Activity activity, Object... idAndLabel) {
		for (int i = 0; i < idAndLabel.length; i += 2) {
			Spinner spinner = activity.findViewById((Integer) idAndLabel[i]);
			// A linear scan selects the matching item; if several match, the last one wins, and a
			// label with no match leaves the selection unchanged.
			for (int p = 0; p < spinner.getAdapter().getCount(); p++) {
				if (spinner.getAdapter().getItem(p).equals(idAndLabel[i + 1])) {
					spinner.setSelection(p);
				}
			}
			// Idling the looper for 50 ms lets posted selection callbacks run before the next pair
			// is handled or the query button is tapped.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

}
