/*
 * Exercises the dormitory repair screens reached from the repair-zone popup of the old home. zone
 * picks a campus, and login is first refused for a wrong password, then succeeds after a cookie
 * lifetime is chosen. The tests submit an order, page through the order list, look orders up by
 * number, and check the old home's grid, its exit dialog and the web page screen. Each next(...)
 * takes the activity that the previous click started, so the helpers must be called in the order
 * the screens open.
 */
package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.garvevo.icqmu.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Dormitory repairs, from the repair-zone popup of IcqmuActivity_back that the host starts. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest extends LibraryAreaTestBase {

	/** The repair menu of a zone (0 校本部, 1 缙云校区), through the old home's 公物报修 popup. */
	private static RepairActivity zone(int zone) {
		// A new old-style home is built on each call; grid position 5 opens the zone popup.
		IcqmuActivity_back home = Robolectric.buildActivity(IcqmuActivity_back.class).setup().get();
		click(home.findViewById(R.id.GridView), 5);
		// The zone index is the row of the popup list that is clicked.
		click(popup().findViewById(android.R.id.list), zone);
		return next(home, RepairActivity.class);
	}

	private static <T extends Activity> T open(RepairActivity menu, int position, Class<T> cls) {
		click(menu.findViewById(R.id.GridView), position);
		return next(menu, cls);
	}

	private static SubmitRepairActivity login(RepairActivity menu, String user, String password) {
		// Position 1 of the repair menu is the login screen.
		RepairLoginActivity login = open(menu, 1, RepairLoginActivity.class);
		assertPasswordMasked(login);
		type(login, R.id.et1, user);
		// A wrong password is tried first, so every login also checks the rejection toast.
		type(login, R.id.et2, "wrong");
		login.findViewById(R.id.btn).performClick();
		waitUntil(() -> "请输入正确的用户名和密码!".equals(ShadowToast.getTextOfLatestToast()));
		// A cookie lifetime is chosen before the second, correct attempt.
		pick((Spinner) login.findViewById(R.id.spinner_cookie), "保存一天");
		type(login, R.id.et2, password);
		login.findViewById(R.id.btn).performClick();
		// The form is started asynchronously, so the test polls before calling next.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login, SubmitRepairActivity.class);
	}

	@Test
	public void secondCampusLoginFillsTheFormAndIsRemembered() {
		RepairActivity menu = zone(1);
		SubmitRepairActivity form = login(menu, "lisi", "bx654321");
		// The form is prefilled with the account holder's name.
		assertEquals("李四", ((EditText) form.findViewById(R.id.et_repairman)).getText().toString());
		// The flats list for the second campus is loaded in the background and has two entries.
		waitUntil(() -> form.flatsAdapter != null && form.flatsAdapter.getCount() == 2);
		assertEquals("缙云1栋", form.flatsAdapter.getItem(0));
		RepairLoginActivity again = open(menu, 1, RepairLoginActivity.class);
		// Opening login again shows the remembered user name.
		assertEquals("lisi", ((EditText) again.findViewById(R.id.et1)).getText().toString());
	}

	@Test
	public void submittedOrderIsListedAndOpensItsDetail() {
		RepairActivity menu = zone(0);
		SubmitRepairActivity form = login(menu, "zhangsan", "bx123456");
		waitUntil(() -> form.typeAdapter != null && form.typeAdapter.getCount() == 3);
		pick((Spinner) form.findViewById(R.id.spinner_type), "门窗维修");
		pick((Spinner) form.findViewById(R.id.spinner_flats), "5栋");
		form.findViewById(R.id.btn).performClick();
		// Submitting with the room, item and description empty is refused with a toast.
		assertEquals("请输入报修寝室或报修物品或故障描述！", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_room, "512");
		type(form, R.id.et_repairsth, "衣柜门");
		type(form, R.id.et_repairdesc, "合页脱落");
		form.findViewById(R.id.btn).performClick();
		waitUntil(() -> "报修成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A successful submission clears the room field.
		assertEquals("", ((EditText) form.findViewById(R.id.et_room)).getText().toString());

		QueryListActivity list = open(menu, 0, QueryListActivity.class);
		ListView rows = list.getListView();
		// The first page has five orders, with the new one first.
		waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
		String first = texts(rows.getAdapter().getView(0, null, rows));
		assertTrue(first, first.contains("报修地点：5栋 512") && first.contains("未维修") && first.contains("报修物品：衣柜门"));
		assertTrue(texts(rows), texts(rows).contains("维修中"));
		click(rows, 0);
		RepairInfoActivity info = next(list, RepairInfoActivity.class);
		waitUntil(() -> texts(info.findViewById(R.id.repair_listinfo)).contains("跟踪信息"));
		// The detail rows are expected to be stacked vertically.
		assertRowsStacked(info.findViewById(R.id.repair_listinfo));
		String lines = texts(info.findViewById(R.id.repair_listinfo));
		assertTrue(lines, lines.contains("报修类别：门窗维修") && lines.contains("故障描述：合页脱落") && lines.contains("维修进程：已受理报修"));
		// Scrolling to the end loads the next page in place of the first, so the new order
		// disappears and a later one appears.
		scrollToEnd(rows);
		waitUntil(() -> texts(rows).contains("报修物品：水龙头"));
		assertTrue(texts(rows), !texts(rows).contains("衣柜门"));
	}

	@Test
	public void orderLookupShowsFieldsAndTrackingOrSaysUnknown() {
		// Position 2 of the menu is the order lookup.
		QueryRepairActivity query = open(zone(0), 2, QueryRepairActivity.class);
		type(query, R.id.et1, "1001");
		query.findViewById(R.id.btn).performClick();
		RepairInfoActivity info = next(query, RepairInfoActivity.class);
		waitUntil(() -> texts(info.findViewById(R.id.repair_listinfo)).contains("跟踪信息"));
		String lines = texts(info.findViewById(R.id.repair_listinfo));
		assertTrue(lines, lines.contains("报修物品：水龙头") && lines.contains("操作时间：2026-11-03 11:30")
				&& lines.contains("维修进程：维修完成") && lines.contains("维修状态：已维修"));

		// A fresh menu is opened for the second lookup.
		QueryRepairActivity again = open(zone(0), 2, QueryRepairActivity.class);
		type(again, R.id.et1, "9999");
		again.findViewById(R.id.btn).performClick();
		// An unknown number still opens the detail screen, which shows a toast and goes back to
		// the lookup screen.
		RepairInfoActivity none = next(again, RepairInfoActivity.class);
		waitUntil(() -> "没有此工单，请检查！".equals(ShadowToast.getTextOfLatestToast()));
		next(none, QueryRepairActivity.class);
	}

	@Test
	public void oldHomeGridOpensItsScreensItsExitDialogClosesOrExitsAndBaoXiuLoadsItsPage() {
		// The staff variant applies only while this home is created; it is restored at once, so
		// the second home uses variant 1 and positions 11 and 12 lead to different screens.
		AppConfig.layoutVariant = 0;
		IcqmuActivity_back staff = Robolectric.buildActivity(IcqmuActivity_back.class).setup().get();
		AppConfig.layoutVariant = 1;
		opens(staff, 11, KeYanLoginActivity.class);
		opens(staff, 12, CollegeMapActivity.class);
		IcqmuActivity_back home = Robolectric.buildActivity(IcqmuActivity_back.class).setup().get();
		opens(home, 11, CollegeMapActivity.class);
		opens(home, 12, LibraryLoadingActivity.class);

		// The login button asks for confirmation before exiting.
		home.findViewById(R.id.login).performClick();
		assertEquals("确认退出！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Cancelling only dismisses the dialog and leaves the home running.
		button(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(home.isFinishing());
		home.findViewById(R.id.login).performClick();
		// Confirming finishes the home and also kills the process.
		button(DialogInterface.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		BaoXiuActivity page = Robolectric.buildActivity(BaoXiuActivity.class).setup().get();
		// The screen loads a fixed page into its web view.
		assertEquals("http://www.baidu.com", shadowOf(page.webView).getLastLoadedUrl());
		page.findViewById(R.id.logo).performClick();
		assertTrue(page.isFinishing());
	}

	private static void opens(IcqmuActivity_back home, int position, Class<?> cls) {
		click(home.findViewById(R.id.GridView), position);
		// Only the class of the started intent is checked; the target screen isn't built.
		assertEquals(cls.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	private static void button(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idling the main looper lets work posted by the button's handler run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
