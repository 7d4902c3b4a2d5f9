/*
 * Robolectric tests that walk the campus-service screens from the home grid or the services tab.
 * They pick spinner entries, tap grid cells and list rows, then read back texts, dialled numbers
 * and popups. Lists filled by network requests are awaited with the base class's waitUntil, which
 * idles the main looper while the server started in the base class answers. The private helpers
 * reach screens (home, services, classRooms, next with a position), tap items (click), choose
 * spinner entries by label (pick) and flatten a view tree into its texts, including rows built by
 * adapters (texts).
 */
package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextOptions;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Campus services: rooms, room usage, phone book, shuttle, public transport, campus map. */
@RunWith(RobolectricTestRunner.class)
public class CampusTest extends AppTestBase {

	/**
	 * The year label the tests pick: the previous and the current calendar year joined by a
	 * hyphen, for example "2024-2025" when run in 2025. If no spinner entry matches it, pick
	 * leaves that spinner's selection unchanged.
	 */
	static final String YEAR = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-" + Calendar.getInstance().get(Calendar.YEAR);

	@Test
	public void freeRoomsListedAndShownInPopup() {
		// Position 0 of the class-room grid opens the free-room query.
		EmptyRoomQueryActivity query = next(classRooms(), EmptyRoomQueryActivity.class, 0);
		// Arguments are id/label pairs. pick idles the looper for 50 ms after each one, so a
		// listener that refills a later spinner runs before that spinner is set.
		pick(query, R.id.spinner_year, YEAR, R.id.spinner_term, "1", R.id.spinner_weeks, "3", R.id.spinner_week, "一",
				R.id.spinner_start, "1", R.id.spinner_end, "2");
		query.findViewById(R.id.btn).performClick();
		EmptyRoomListActivity list = next(query, EmptyRoomListActivity.class);
		// The list is filled by a background request, so the count is polled rather than read
		// once.
		waitUntil(() -> list.getListView().getAdapter().getCount() > 0);
		String rows = texts(list.getListView()).toString();
		assertTrue(rows, rows.contains("教学楼A102") && !rows.contains("教学楼A101"));
		assertEquals(4, list.getListView().getAdapter().getCount());
		assertTrue(texts(list.findViewById(R.id.project_name)).contains("校区：缙云校区"));
		// Tapping the first row opens a popup with that room's details.
		click(list.getListView(), 0);
		assertTrue(texts(popup()).toString().contains("第一教学楼"));
	}

	@Test
	public void roomsInUseRefusesEndBeforeStartAndSaysWhenNone() {
		// Position 1 opens the same query screen class, titled for rooms in use.
		EmptyRoomQueryActivity query = next(classRooms(), EmptyRoomQueryActivity.class, 1);
		assertTrue(texts(query.findViewById(R.id.toptitle)).contains("上课教室查询"));
		// Start period 3 with end period 1 must be refused with a toast, and no screen is started.
		pick(query, R.id.spinner_year, YEAR, R.id.spinner_term, "1", R.id.spinner_weeks, "10", R.id.spinner_week, "一",
				R.id.spinner_start, "3", R.id.spinner_end, "1");
		query.findViewById(R.id.btn).performClick();
		assertEquals("结束节数不能小于开始节数！", ShadowToast.getTextOfLatestToast());
		// Changing only the end spinner keeps the other choices, so the next click goes through.
		pick(query, R.id.spinner_end, "4");
		query.findViewById(R.id.btn).performClick();
		UseRoomListActivity list = next(query, UseRoomListActivity.class);
		waitUntil(() -> list.getListView().getAdapter().getCount() > 0);
		String rows = texts(list.getListView()).toString();
		assertTrue(rows, rows.contains("病理学") && rows.contains("生理学") && !rows.contains("系统解剖学"));

		// A second query (term 2, week 1, 六, periods 1 to 12) finds nothing. The list must stay
		// empty and the toast must say 没有记录.
		EmptyRoomQueryActivity again = next(classRooms(), EmptyRoomQueryActivity.class, 1);
		pick(again, R.id.spinner_year, YEAR, R.id.spinner_term, "2", R.id.spinner_weeks, "1", R.id.spinner_week, "六",
				R.id.spinner_start, "1", R.id.spinner_end, "12");
		again.findViewById(R.id.btn).performClick();
		UseRoomListActivity none = next(again, UseRoomListActivity.class);
		waitUntil(() -> "没有记录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, none.getListView().getAdapter().getCount());
	}

	@Test
	public void roomUsageLoadsRoomsAndListsTheRoomsClasses() {
		// Position 2 opens room usage.
		UseRoomInfoQueryActivity query = next(classRooms(), UseRoomInfoQueryActivity.class, 2);
		Spinner rooms = query.findViewById(R.id.spinner_room);
		// The room spinner is filled from the server, so the test waits for its five entries
		// before choosing a room.
		waitUntil(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 5);
		// Here start and end are weeks, and a blank weekday label is chosen. Weeks 5 to 2 are
		// refused.
		pick(query, R.id.spinner_year, YEAR, R.id.spinner_term, "1", R.id.spinner_room, "教学楼A101", R.id.spinner_week, " ",
				R.id.spinner_start, "5", R.id.spinner_end, "2");
		query.findViewById(R.id.btn).performClick();
		assertEquals("结束周数不能小于开始周数！", ShadowToast.getTextOfLatestToast());
		pick(query, R.id.spinner_start, "1", R.id.spinner_end, "5");
		query.findViewById(R.id.btn).performClick();
		UseRoomInfoListActivity list = next(query, UseRoomInfoListActivity.class);
		// The test waits for exactly two classes, which confirms the whole reply was read.
		waitUntil(() -> list.getListView().getAdapter().getCount() == 2);
		String rows = texts(list.getListView()).toString();
		assertTrue(rows, rows.contains("系统解剖学") && rows.contains("第1-8周 星期三 第3-4节"));
		click(list.getListView(), 0);
		assertTrue(texts(popup()).toString().contains("张明"));
	}

	@Test
	public void phoneBookDialsANumberOfADepartment() {
		// Home grid position 7 opens the phone book. Three departments load, and the first one
		// opens two groups.
		PhoneNumberActivity depts = next(home(7), PhoneNumberActivity.class);
		ListView deptList = depts.findViewById(R.id.listnumber);
		waitUntil(() -> deptList.getAdapter() != null && deptList.getAdapter().getCount() == 3);
		click(deptList, 0);
		PhoneNumberContentActivity content = next(depts, PhoneNumberContentActivity.class);
		ExpandableListView groups = content.getExpandableListView();
		waitUntil(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals("校长办公室", groups.getExpandableListAdapter().getGroup(0));
		groups.expandGroup(0);
		// With group 0 expanded, flat position 0 is its header and 2 is its second child. Clicking
		// it must start an ACTION_CALL intent for that number.
		groups.performItemClick(null, 2, 2);
		Intent call = shadowOf(content).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02365710002", call.getDataString());
	}

	@Test
	public void shuttleRoutesByTypeAndARunsPopup() {
		// Services-tab position 0 opens the shuttle routes, split into two lists. Tapping the
		// first route opens its runs, and the popup for the second run must show its time and a
		// stop.
		LimousineActivity routes = next(services(0), LimousineActivity.class);
		ListView up = routes.findViewById(R.id.listJtc1);
		ListView down = routes.findViewById(R.id.listJtc2);
		waitUntil(() -> up.getAdapter().getCount() == 2);
		assertTrue(texts(down).contains("缙云校区--大学城地铁站"));
		click(up, 0);
		LimousinelistElmentsActivity runs = next(routes, LimousinelistElmentsActivity.class);
		waitUntil(() -> runs.getListView().getAdapter().getCount() == 2);
		click(runs.getListView(), 1);
		List<String> shown = texts(popup());
		assertTrue(shown.toString(), shown.contains("12:30") && shown.contains("陈家桥"));
	}

	@Test
	public void publicTransportDialsAndItsListRunsForTheHost() {
		// Home position 8 opens public transport. Its third grid cell dials a number straight
		// away.
		PublicCarActivity grid = next(home(8), PublicCarActivity.class);
		click((GridView) grid.findViewById(R.id.gv_all), 2);
		assertEquals("tel:0591-83273531", shadowOf(grid).getNextStartedActivity().getDataString());

		// This list screen is built directly with type "1", and the test checks that its single
		// row opens a popup.
		PublicCarListActivity list = Robolectric.buildActivity(PublicCarListActivity.class,
				new Intent().putExtra("type", "1")).setup().get();
		ListView rows = list.findViewById(android.R.id.list);
		waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		click(rows, 0);
		assertTrue(texts(popup()).contains("出租车"));
	}

	@Test
	public void campusMapCentresDrawsSwitchesAndFollowsTheLocation() {
		// The later assertions expect 29.63 from this property as the location's latitude. The
		// finally block clears it so other tests don't see it.
		System.setProperty("baidu.location", "29.63,106.31,25");
		try {
			CollegeMapActivity zones = next(services(3), CollegeMapActivity.class);
			click((GridView) zones.findViewById(R.id.GridView), 1);
			// The screen is only created at this point, so the centre, zoom and 104 text overlays
			// set during creation are checked before start and resume.
			ActivityController<CollegeMapInfoNewActivity> screen = Robolectric.buildActivity(CollegeMapInfoNewActivity.class,
					shadowOf(zones).getNextStartedActivity()).create();
			CollegeMapInfoNewActivity map = screen.get();
			BaiduMap baidu = map.baiduMap;
			assertTrue(texts(map.findViewById(R.id.title)).contains("缙云校区"));
			assertEquals(29.629778, baidu.mapStatus.target.latitude, 1e-6);
			assertEquals(18.0f, baidu.mapStatus.zoom, 0);
			assertEquals(104, baidu.overlays.size());
			assertEquals("行政大楼", ((TextOptions) baidu.overlays.get(0)).text);
			// After it becomes visible, tapping map2 and then map1 must switch to the satellite
			// map type and back to normal.
			screen.start().resume().visible();
			map.findViewById(R.id.map2).performClick();
			assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baidu.mapType);
			map.findViewById(R.id.map1).performClick();
			assertEquals(BaiduMap.MAP_TYPE_NORMAL, baidu.mapType);
			// Idling the looper lets the location update arrive. It must turn on my-location and
			// move the centre from the campus point 29.629778 to 29.63.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(baidu.myLocationEnabled);
			assertEquals(29.63, baidu.myLocationData.latitude, 1e-9);
			assertEquals(29.63, baidu.mapStatus.target.latitude, 1e-9);
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	@Test
	public void unreachedPhoneScreensRunForTheHost() {
		// No flow in these tests reaches these screens, so they are started directly. The list
		// must hold 20 rows, and with tagInt "3" the classify screen builds 13 rows in the first
		// child of its layout.
		DianhuaActivity dianhua = Robolectric.buildActivity(DianhuaActivity.class).setup().get();
		assertEquals(20, dianhua.getListView().getAdapter().getCount());
		PhoneNumberClassifyActivity classify = Robolectric.buildActivity(PhoneNumberClassifyActivity.class,
				new Intent().putExtra("tagInt", "3")).setup().get();
		View rows = ((ViewGroup) classify.findViewById(R.id.phone_classify_linearlayout)).getChildAt(0);
		assertEquals(13, ((ViewGroup) rows).getChildCount());
		assertTrue(texts(rows).contains("公共卫生与管理学院（办）"));
		assertTrue(texts(rows).contains("管委会办公室"));
	}

	private static Activity home(int position) {
		// A fresh home screen each time, so earlier taps don't leave queued intents behind.
		IcqmuActivity home = Robolectric.buildActivity(IcqmuActivity.class).setup().get();
		click((GridView) home.findViewById(R.id.GridView), position);
		return home;
	}

	private static Activity services(int position) {
		// The services tab has more than one grid. Only the grid whose listener is an
		// AppMenuItemClickListener3 is tapped, and the tab itself is returned so next can read
		// what it started.
		AppActivity apps = Robolectric.buildActivity(AppActivity.class).setup().get();
		for (View v : views(apps.getWindow().getDecorView())) {
			if (v instanceof GridView && ((GridView) v).getOnItemClickListener() instanceof AppMenuItemClickListener3) {
				click((GridView) v, position);
			}
		}
		return apps;
	}

	private static ClassRoomActivity classRooms() {
		return next(home(4), ClassRoomActivity.class);
	}

	/**
	 * Taps position on the screen's R.id.GridView and returns the screen that tap started, checked
	 * to be cls.
	 */
	private static <T extends Activity> T next(Activity rooms, Class<T> cls, int position) {
		click((GridView) rooms.findViewById(R.id.GridView), position);
		return next(rooms, cls);
	}

	private static void click(AdapterView<?> view, int position) {
		// The row view comes from the adapter, and the position doubles as the item id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	/** Selects each spinner's entry with the given label, as a user would. */
	private static void pick(Activity activity, Object... idAndLabel) {
		// The arguments must come in id/label pairs: even indexes are view ids and odd indexes are
		// labels.
		for (int i = 0; i < idAndLabel.length; i += 2) {
			Spinner spinner = activity.findViewById((Integer) idAndLabel[i]);
			Adapter adapter = spinner.getAdapter();
			for (int p = 0; p < adapter.getCount(); p++) {
				// Each matching entry is selected in turn, so with duplicate labels the last one
				// wins. With no match the selection stays as it was.
				if (adapter.getItem(p).equals(idAndLabel[i + 1])) {
					spinner.setSelection(p);
				}
			}
			// Lets selection listeners and any work they post run before the next spinner is set.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** The texts a view shows, list rows included (built from the adapter). */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// views does not descend into AdapterViews, so their rows are built here from the adapter
		// with a null convert view. This yields texts even for rows not laid out on screen.
		for (View v : views(view)) {
			if (v instanceof TextView) {
				texts.add(((TextView) v).getText().toString());
			} else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
				Adapter adapter = ((AdapterView<?>) v).getAdapter();
				for (int i = 0; i < adapter.getCount(); i++) {
					texts.addAll(texts(adapter.getView(i, null, (ViewGroup) v)));
				}
			}
		}
		return texts;
	}
}
