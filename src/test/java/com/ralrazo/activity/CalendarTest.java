/*
 * Follows the staff path under Robolectric: from the home grid, through the OA login, into the
 * calendar and memo screens. office() and calendar() chain these screens, waiting at each step for
 * asynchronous loads. The tests then check month paging, day navigation, the alarm notification,
 * and adding, editing and deleting notes. A day is passed between screens as a curDate string plus
 * a curday Calendar extra.
 */
package com.ralrazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevo.asynctask.ResultKeys;
import com.garvevo.crypto.DesCipher;
import com.garvevo.crypto.HexCodec;
import com.garvevo.icqmu.activity.IcqmuActivity;
import com.garvevo.icqmu.activity.LibraryAreaTestBase;
import com.garvevo.icqmu.activity.MainActivity;
import com.garvevo.icqmu.activity.MobileOAActivity;
import com.garvevo.icqmu.activity.OALoginActivity;
import com.garvevo.icqmu.activity.R;
import com.garvevo.icqmu.config.AppConfig;
import com.ralrazo.grid.DayCellView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Schedule calendar and notes, reached from the staff home: 移动OA login, then 日程管理. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends LibraryAreaTestBase {

	@Before
	public void staffHome() {
		// Variant 0 puts the OA login at position 1 of the home grid, and flagB 0 makes that
		// position open the login screen rather than MobileOAActivity.
		AppConfig.layoutVariant = 0;
		MainActivity.flagB = 0;
	}

	@After
	public void studentHome() {
		// Puts back the variant that other tests start from.
		AppConfig.layoutVariant = 1;
	}

	private static MobileOAActivity office() {
		IcqmuActivity home = Robolectric.buildActivity(IcqmuActivity.class).setup().get();
		click(home.findViewById(R.id.GridView), 1);
		OALoginActivity login = next(home, OALoginActivity.class);
		type(login, R.id.et1, "zhangsan");
		type(login, R.id.et2, "123456");
		login.findViewById(R.id.btn).performClick();
		// The login completes in the background. The login screen finishing marks success before
		// the next screen is read.
		waitUntil(login::isFinishing);
		MobileOAActivity office = next(login, MobileOAActivity.class);
		// The icon3 row is filled after the screen opens, so its first child exists only once this
		// wait passes.
		waitUntil(() -> ((ViewGroup) office.findViewById(R.id.icon3)).getChildCount() > 0);
		return office;
	}

	private static CalendarActivity calendar() {
		MobileOAActivity office = office();
		((ViewGroup) office.findViewById(R.id.icon3)).getChildAt(0).performClick();
		CalendarActivity calendar = next(office, CalendarActivity.class);
		// listView is set only once the month's data has loaded.
		waitUntil(() -> calendar.listView != null);
		return calendar;
	}

	@Test
	public void monthViewMarksTodayListsItsItemsAndPagesBackToAnEmptyMonth() {
		CalendarActivity calendar = calendar();
		// formatDate gives the string form kept in eventDates, so finding today there means today
		// has items.
		assertTrue(Arrays.asList(calendar.eventDates).contains(CalendarActivity.formatDate(Calendar.getInstance())));
		String today = texts(calendar.listView);
		assertTrue(today, today.contains("08:00:00\n晨会") && today.contains("校务会议"));
		// With today selected, the day line names it as today and gives its lunar date.
		assertTrue(calendar.dayText.getText().toString().contains("今天 农历"));

		// year*12+month folds year and month into one counter. One comparison then works across
		// year boundaries, and each previous-month click lowers the counter by exactly one.
		while (calendar.year * 12 + calendar.month > 2026 * 12 + 1) {
			ImageButton prev = calendar.prevButton;
			prev.performClick();
			// Paging builds a new prevButton, so a changed reference shows the new month has
			// loaded before the loop checks again.
			waitUntil(() -> calendar.prevButton != prev);
		}
		assertEquals("2026年2月", calendar.monthTitle.getText().toString());
		assertEquals(0, calendar.eventDates.length);
		for (View v : views(calendar.gridLayout)) {
			// java.util.Calendar counts months from 0, so MONTH 1 is the second month.
			if (v instanceof DayCellView && ((DayCellView) v).getDate().get(Calendar.DATE) == 17
					&& ((DayCellView) v).getDate().get(Calendar.MONTH) == 1) {
				// A down event followed by an up event on the same cell makes one tap that selects
				// its day.
				v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
				v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
			}
		}
		String day = calendar.dayText.getText().toString();
		assertTrue(day, day.startsWith("2月17日") && day.endsWith("农历正月初一"));
		// The month has no events, so the selected day lists nothing.
		assertEquals(0, calendar.listView.getCount());
	}

	@Test
	public void itemRowOpensTheDayWithPreviousAndNextDay() throws Exception {
		CalendarActivity calendar = calendar();
		click(calendar.listView, 0);
		MomoActivity day = next(calendar, MomoActivity.class);
		// The day screen shows each item as its time, two spaces, then its text.
		assertTrue(texts(day.findViewById(R.id.itemlist)).contains("08:00:00  晨会"));
		day.findViewById(R.id.nextday).performClick();
		MomoActivity tomorrow = next(day, MomoActivity.class);
		assertEquals("09:30:00  教学检查\n", texts(tomorrow.findViewById(R.id.itemlist)));
		// The previous-day button is pressed on the first day screen, not on tomorrow's, so the
		// result is yesterday.
		day.findViewById(R.id.prevday).performClick();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		assertEquals(CalendarActivity.formatDate(yesterday), next(day, MomoActivity.class).getIntent().getStringExtra("curDate"));
		// a sync reply that can't be read in full leaves the notes as they were
		Map<String, String> reply = new HashMap<String, String>();
		reply.put(ResultKeys.STATUS_KEY, "0");
		// The reply is built like a real one: JSON, DES-encrypted with AppConfig.encryptionKey,
		// then hex-encoded. Its second entry is an empty object with none of the fields.
		reply.put(ResultKeys.CONTENT_KEY, HexCodec.toHex(DesCipher.encryptDes("{\"resultData\":[{\"tableList\":["
				+ "{\"psinDate\":\"2026-03-01\",\"psinContent\":\"新\",\"dtime\":\"08:00:00\"},{}]}]}", AppConfig.encryptionKey.getBytes())));
		new CalendarSyncTask(calendar, calendar).onResult(reply);
		assertTrue(Arrays.asList(calendar.eventDates).contains(CalendarActivity.formatDate(Calendar.getInstance())));
	}

	@Test
	public void alarmShowsTheItemWithSound() throws Exception {
		MobileOAActivity office = office();
		AlarmManager alarms = (AlarmManager) office.getSystemService(Context.ALARM_SERVICE);
		// Opening the office screen leaves an alarm scheduled. Sending its PendingIntent directly
		// stands in for waiting until its time.
		PendingIntent alarm = shadowOf(alarms).getNextScheduledAlarm().operation;
		alarm.send();
		shadowOf(Looper.getMainLooper()).idle();
		// The item text travels as the alarm intent's content extra and is shown as a toast.
		assertEquals(shadowOf(alarm).getSavedIntent().getStringExtra("content"), ShadowToast.getTextOfLatestToast());
		// Notification id 2 is the one posted with the default sound flag.
		Notification sound = shadowOf((NotificationManager) office.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
		assertEquals(Notification.DEFAULT_SOUND, sound.defaults);
	}

	@Test
	public void notesListDeletesOneThenAll() {
		// Opening the calendar first loads today's items; without it the list starts empty, as in
		// the next test.
		calendar();
		Calendar now = Calendar.getInstance();
		// The list screen is given both the date string and the Calendar for the same day.
		Intent intent = new Intent().putExtra("curDate", CalendarActivity.formatDate(now)).putExtra("curday", now);
		MomoListActivity notes = Robolectric.buildActivity(MomoListActivity.class, intent).setup().get();
		ListView list = notes.findViewById(R.id.itemlist);
		assertEquals(2, list.getAdapter().getCount());
		click(list, 0);
		// Position 3 of the row's popup deletes that note, and position 4, below, deletes all of
		// them.
		click(popup().findViewById(R.id.gridview), 3);
		assertEquals(1, list.getAdapter().getCount());
		click(list, 0);
		click(popup().findViewById(R.id.gridview), 4);
		// Once no notes are left, the list asks whether to add one.
		assertEquals("您今天暂无备忘录，确定添加?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void noteAddedOnAnEmptyDayThenEditedShowsInTheList() {
		Calendar now = Calendar.getInstance();
		Intent intent = new Intent().putExtra("curDate", CalendarActivity.formatDate(now)).putExtra("curday", now);
		// Without calendar(), today has no notes, so the list screen opens straight onto its add
		// prompt.
		MomoListActivity empty = Robolectric.buildActivity(MomoListActivity.class, intent).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MomoEditActivity add = next(empty, MomoEditActivity.class);
		type(add, R.id.momo_content, "取体检报告");
		add.findViewById(R.id.momo_save).performClick();
		MomoListActivity notes = next(add, MomoListActivity.class);
		assertEquals("取体检报告\n", texts(notes.findViewById(R.id.itemlist)));
		String day = texts(Robolectric.buildActivity(MomoActivity.class, intent).setup().get().findViewById(R.id.itemlist));
		// A note added by hand shows on the day screen after a time stamp in HH:mm:ss form.
		assertTrue(day, day.matches("\\d\\d:\\d\\d:\\d\\d  取体检报告\n"));
		click(notes.findViewById(R.id.itemlist), 0);
		// Position 2 of the popup opens the editor filled with the note's current text.
		click(popup().findViewById(R.id.gridview), 2);
		MomoEditActivity edit = next(notes, MomoEditActivity.class);
		assertEquals("取体检报告", ((TextView) edit.findViewById(R.id.momo_content)).getText().toString());
		type(edit, R.id.momo_content, "取体检报告和化验单");
		edit.findViewById(R.id.momo_save).performClick();
		// Saving replaces the note rather than adding a second one.
		assertEquals("取体检报告和化验单\n", texts(next(edit, MomoListActivity.class).findViewById(R.id.itemlist)));
	}
}
