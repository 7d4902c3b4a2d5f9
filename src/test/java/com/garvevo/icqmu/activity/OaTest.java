package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garvevo.icqmu.config.AppConfig;
import com.ralrazo.activity.CalendarActivity;
import com.ralrazo.alarm.AlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Mobile office, staff variant (issue 5): login, home, outgoing documents, history, meetings. */
@RunWith(RobolectricTestRunner.class)
public class OaTest extends AppTestBase {

	@Before
	public void staffHome() {
		AppConfig.layoutVariant = 0;
		MainActivity.flagB = 0;
	}

	@After
	public void studentHome() {
		AppConfig.layoutVariant = 1;
	}

	@Test
	public void loginRefusesWrongPasswordThenOpensOfficeAndIsRemembered() {
		OALoginActivity login = next(home(1), OALoginActivity.class);
		type(login, R.id.et1, "zhangsan");
		type(login, R.id.et2, "000000");
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("用户名或密码错误！", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> text(login, R.id.et2).isEmpty());

		type(login, R.id.et2, "123456");
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
		assertTrue(login.isFinishing());
		assertEquals("1001", AppConfig.userId);
		next(home(1), MobileOAActivity.class);
	}

	@Test
	public void homeRemindsOfLaterItemsTodayAndOpensItsThreeParts() {
		MobileOAActivity office = login();
		waitUntil(() -> ((ViewGroup) office.findViewById(R.id.icon3)).getChildCount() > 0);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) office.getSystemService(Context.ALARM_SERVICE));
		Intent alarm = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), alarm.getComponent().getClassName());
		assertTrue(alarm.getStringExtra("content").endsWith("  校务会议"));
		new AlarmReceiver().onReceive(office, alarm);
		assertEquals(alarm.getStringExtra("content"), ShadowToast.getTextOfLatestToast());

		((ViewGroup) office.findViewById(R.id.icon1)).getChildAt(0).performClick();
		next(office, DocumentManagementActivity.class);
		((ViewGroup) office.findViewById(R.id.icon2)).getChildAt(0).performClick();
		next(office, OAMettingActivity.class);
		((ViewGroup) office.findViewById(R.id.icon3)).getChildAt(0).performClick();
		assertEquals(CalendarActivity.class.getName(), shadowOf(office).getNextStartedActivity().getComponent().getClassName());
	}

	/** Logs in as 张三 from the staff home and returns the office home. */
	private static MobileOAActivity login() {
		OALoginActivity login = next(home(1), OALoginActivity.class);
		type(login, R.id.et1, "zhangsan");
		type(login, R.id.et2, "123456");
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> login.isFinishing());
		return next(login, MobileOAActivity.class);
	}

	private static Activity home(int position) {
		IcqmuActivity home = Robolectric.buildActivity(IcqmuActivity.class).setup().get();
		click((GridView) home.findViewById(R.id.GridView), position);
		return home;
	}

	private static void click(AdapterView<?> view, int position) {
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
