/*
 * Covers the research-fund screens reached from staff home entry 3. login() opens
 * KeYanLoginActivity, waits for its captcha and fills in the fields; dialogAfterClick() taps the
 * button and returns the first result alert. The tests then query projects by a range of years,
 * drill down to fee types, subjects and a voucher popup. CardTest's home, fill, click and pick are
 * reused, and restore() resets the layout variant that home(0, ...) changes.
 */
package com.garvevo.icqmu.activity;

import static com.garvevo.icqmu.activity.CardTest.click;
import static com.garvevo.icqmu.activity.CardTest.fill;
import static com.garvevo.icqmu.activity.CardTest.home;
import static com.garvevo.icqmu.activity.CardTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.SessionCookies;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Research funds: the finance-office login, projects, fee types, subjects and vouchers (data/card/research.txt). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ResearchTest extends AppTestBase {

	@After
	public void restore() {
		// home(0, 3) switches to the staff layout, and 1 is put back after every test.
		AppConfig.layoutVariant = 1;
	}

	@Test
	public void loginSaysWrongCodeAndNoProjectsThenListsProjects() {
		// Captcha 1234 is rejected with an alert; the same account with the captcha that CardTest
		// also uses signs in but has no projects.
		KeYanLoginActivity login = login("T2002", "666666", "1234");
		assertEquals("验证码错误！", dialogAfterClick(login));
		fill(login, "T2002", "666666", "4729");
		assertEquals("您没有科研项目！", dialogAfterClick(login));
		// the captcha, and the title page after a login reply, are fetched off the main thread
		login.loginButton.setOnClickListener(null);
		new CaptchaLoadCallback(login, login).onResult(Collections.singletonMap("RESPONSE_COOKIE_STORE", SessionCookies.getCookieStore()));
		assertFalse(login.loginButton.hasOnClickListeners());
		waitUntil(() -> login.loginButton.hasOnClickListeners());
		LoginResponseCallback reply = new LoginResponseCallback(new LoginClickListener2(login), login);
		// Resetting first means a null latest alert right after onResult shows the empty reply is
		// not handled inline; the no-projects alert appears only after the background fetch.
		ShadowAlertDialog.reset();
		reply.onResult(Collections.singletonMap("RESPONSE_CONTENT", ""));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "您没有科研项目！".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// An account with projects finishes the login screen and starts the project list, passing
		// its id as userId.
		fill(login, "T2001", "888888", "4729");
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> login.isFinishing());
		assertEquals("T2001", next(login, KeYanProjectAllActivity.class).userId);
	}

	@Test
	public void projectsOfTheYearsThenFeeTypesSubjectsAndAVoucher() {
		KeYanLoginActivity login = login("T2001", "888888", "4729");
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> login.isFinishing());
		KeYanProjectAllActivity projects = next(login, KeYanProjectAllActivity.class);
		// The years 2018 to 2018 list 2 projects and 2025 to 2026 list 1; each time the last row
		// is returned.
		assertEquals("[项目名称：药物代谢动力学研究, 期初余额：20000, 余额：14000, 收入：0, 支出：6000]", rows(projects, "2018", "2018", 2));
		assertEquals("[项目名称：慢性病流行病学研究, 期初余额：33500, 余额：53200, 收入：30000, 支出：10300]", rows(projects, "2025", "2026", 1));
		click(projects.getListView(), 0);
		KeYanFeeAllActivity fees = next(projects, KeYanFeeAllActivity.class);
		// The selected project has 2 fee types and its first one has 2 subjects, and each list is
		// awaited before it is read.
		waitUntil(() -> fees.getListView().getAdapter() != null && fees.getListView().getAdapter().getCount() == 2);
		assertEquals("[经费类型：直接费用, 期初余额：30000, 余额：49700, 收入：30000, 支出：10300]", row(fees.getListView(), 0));
		click(fees.getListView(), 0);
		KeYanFeeInfoActivity subjects = next(fees, KeYanFeeInfoActivity.class);
		waitUntil(() -> subjects.getListView().getAdapter().getCount() == 2);
		assertEquals("[经济科目：设备费, 期初余额：20000, 余额：42000, 收入：30000, 支出：8000]", row(subjects.getListView(), 0));
		click(subjects.getListView(), 0);
		// The voucher popup appears only after a background load, hence the wait.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		String voucher = textList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).toString();
		// startsWith is used, so fields after the balance are not checked.
		assertTrue(voucher, voucher.startsWith("[项目（代码）：, 慢性病流行病学研究(KY2016001), 经费类型(代码）：, 直接费用(01), 经济科目（代码）：, 设备费(0101), "
				+ "日期：, 2025-01-05, 摘要（单据号）：, 年度拨款(DJ1000), 收入：, 30000, 支出：, 0, 余额：, 30000,"));
	}

	/** Opens 科研查询 from the staff home and types into the login once its captcha is shown. */
	private static KeYanLoginActivity login(String id, String password, String code) {
		KeYanLoginActivity login = next(home(0, 3), KeYanLoginActivity.class);
		waitUntil(() -> login.loginButton.hasOnClickListeners());
		assertPasswordMasked(login);
		fill(login, id, password, code);
		return login;
	}

	private static String dialogAfterClick(KeYanLoginActivity login) {
		ShadowAlertDialog.reset();
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// A dialog whose message starts with 正在 is skipped, and the wait goes on until a
			// showing dialog with another message appears.
			return d != null && d.isShowing() && !String.valueOf(shadowOf(d).getMessage()).startsWith("正在");
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The last project listed for the years picked, once count are listed. */
	private static String rows(KeYanProjectAllActivity projects, String from, String to, int count) {
		// Sets the start and end year spinners, then runs the query.
		pick(projects, R.id.spinner_ks, from, R.id.spinner_js, to);
		projects.findViewById(R.id.btn3).performClick();
		waitUntil(() -> projects.getListView().getAdapter() != null && projects.getListView().getAdapter().getCount() == count);
		// Returns the last row, index count - 1, as text.
		return row(projects.getListView(), count - 1);
	}

	private static String row(ListView list, int position) {
		return textList(list.getAdapter().getView(position, null, list)).toString();
	}
}
