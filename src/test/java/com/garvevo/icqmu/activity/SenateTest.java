/*
 * Drives the academic-affairs screens end to end. Each test opens the login screen from the
 * services grid, submits a student number and password, and follows the started activity to the
 * menu or to a query screen. submit and dialog work as a pair: submit clears the dialog record
 * before the click, and dialog reads the first dialog that is not a progress dialog. login resets
 * MainActivity.flagC first, because a ticked remember box leaves it at 1 and the grid then skips
 * the login screen. Lists are read only after the adapter reaches its expected count, since rows
 * arrive after the query returns.
 */
package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Academic affairs: login, timetable, scores, selected courses. */
@RunWith(RobolectricTestRunner.class)
public class SenateTest extends LibraryAreaTestBase {

	private static void submit(MobileSenateLoginActivity login, String id, String password) {
		// Clearing the dialog record first keeps dialog() from reading the message left by an
		// earlier submit.
		ShadowAlertDialog.reset();
		type(login, R.id.et1, id);
		type(login, R.id.et2, password);
		login.findViewById(R.id.btn).performClick();
	}

	private static String dialog() {
		// A progress dialog shows while the request runs. The wait ends once another dialog has
		// replaced it, and that dialog carries the answer.
		waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Logs in from the services grid (移动教务) and returns the senate menu. */
	private static MobileSenateActivity senate(MobileSenateLoginActivity login) {
		assertPasswordMasked(login);
		submit(login, "2023010101", "jw123456");
		// The menu activity starts only after the reply arrives, so its intent is polled for
		// rather than read at once.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login, MobileSenateActivity.class);
	}

	private static MobileSenateLoginActivity login() {
		// With flagC at 1 the same grid item opens the menu directly, as the first test shows, so
		// it is reset here to reach the login screen.
		MainActivity.flagC = 0;
		return next(services(AppMenuItemClickListener2.class, 0), MobileSenateLoginActivity.class);
	}

	private static <T extends Activity> T open(int position, Class<T> cls) {
		// Every call logs in afresh, so each query screen hangs off a menu activity of its own.
		MobileSenateActivity menu = senate(login());
		click(menu.findViewById(R.id.GridView), position);
		return next(menu, cls);
	}

	@Test
	public void loginChecksStudentAndPasswordRemembersAndIsKept() {
		MobileSenateLoginActivity login = login();
		submit(login, "2099999999", "x");
		assertEquals("该用户不存在！", dialog());
		submit(login, "2023010101", "wrong");
		assertEquals("密码错误！", dialog());
		((CheckBox) login.findViewById(R.id.check)).setChecked(true);
		senate(login);
		// A login with the remember box ticked sets the flag, and the next tap on grid item 0
		// lands straight on the menu.
		assertEquals(1, MainActivity.flagC);
		next(services(AppMenuItemClickListener2.class, 0), MobileSenateActivity.class);

		// Once login() has reset the flag, the new login screen comes up with the remembered
		// password already filled in.
		assertEquals("jw123456", ((EditText) login().findViewById(R.id.et2)).getText().toString());
	}

	@Test
	public void timetableListsCoursesWithPlaceAndTime() {
		CourseQueryActivity courses = open(0, CourseQueryActivity.class);
		ListView list = courses.getListView();
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertTrue(texts(list).contains("生物化学"));
		click(list, 1);
		String detail = texts(popup());
		assertTrue(detail, detail.contains("上课地点：教二305") && detail.contains("上课时间：周三 3-4节"));
	}

	@Test
	public void scoresOfTheChosenTermKindAndNoneForAnEmptyTerm() {
		ScoreQueryActivity scores = open(1, ScoreQueryActivity.class);
		pick((Spinner) scores.findViewById(R.id.Spinner_one), "2024-2025");
		pick((Spinner) scores.findViewById(R.id.Spinner_two), "2");
		pick((Spinner) scores.findViewById(R.id.Spinner_three), "必修课");
		scores.findViewById(R.id.chaxun).performClick();
		ListView list = scores.getListView();
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertTrue(texts(list), texts(list).contains("医用高等数学") && texts(list).contains("58"));
		click(list, 0);
		String detail = texts(popup());
		assertTrue(detail, detail.contains("辅修标记：\n否") && detail.contains("重修标记：\n是") && detail.contains("补考成绩：\n65"));

		// Only the term changes here, while year and kind stay as picked. That term yields the
		// no-records toast and an empty list.
		pick((Spinner) scores.findViewById(R.id.Spinner_two), "3");
		scores.findViewById(R.id.chaxun).performClick();
		waitUntil(() -> "没有记录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void selectedCoursesWithCreditKindAndTeacher() {
		SelectCourseActivity selected = open(2, SelectCourseActivity.class);
		ListView list = selected.getListView();
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertTrue(texts(list), texts(list).contains("中医学概论") && texts(list).contains("1.5") && texts(list).contains("公共选修课"));
		click(list, 0);
		assertTrue(texts(popup()).contains("张敏"));
	}
}
