/*
 * Covers library login, borrowing history with paging and its popup, and catalogue search. login()
 * goes from services entry 3 through a wrong-password toast to a successful login, history() opens
 * the history screen and starts its query, and the tests then wait for background pages, scroll to
 * the end to load the next page, and read row and popup texts through the helpers inherited from
 * LibraryAreaTestBase.
 */
package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Library: login, borrowing history with paging and popup, catalogue search. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends LibraryAreaTestBase {

	private static LibraryActivity login(String card, String password) {
		LibraryLoadingActivity login = next(services(AppMenuItemClickListener2.class, 3), LibraryLoadingActivity.class);
		// Typing waits until viewState has been set by the loaded login page.
		waitUntil(() -> login.viewState != null);
		assertPasswordMasked(login);
		type(login, R.id.et1, card);
		type(login, R.id.et2, "wrong");
		login.findViewById(R.id.btn).performClick();
		// The wrong password gives a toast, and the same screen then accepts the right one.
		waitUntil(() -> "账号或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
		type(login, R.id.et2, password);
		login.findViewById(R.id.btn).performClick();
		// No activity has started right after the click, which shows the login reply is handled
		// off the main thread; the wait below then sees LibraryActivity start.
		assertNull("the reply is awaited off the main thread", shadowOf(login).peekNextStartedActivity());
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login, LibraryActivity.class);
	}

	private static LibraryHistoryActivity history(LibraryActivity home) {
		// The grid is tapped only once pendingUrl is set on the library home.
		waitUntil(() -> home.pendingUrl != null);
		click(home.findViewById(R.id.GridView), 0);
		LibraryHistoryActivity history = next(home, LibraryHistoryActivity.class);
		// btn3 starts the history query on the newly opened screen.
		history.findViewById(R.id.btn3).performClick();
		return history;
	}

	@Test
	public void loginShowsLoansPagesAndOpensARow() {
		LibraryHistoryActivity history = history(login("20230101", "123456"));
		ListView list = history.getListView();
		// The first page holds 3 loans; 生理学 is on a later page, so it must be absent here.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		String rows = texts(list);
		assertTrue(rows, rows.contains("内科学") && rows.contains("2026-11-20") && rows.contains("续借") && !rows.contains("生理学"));
		click(list, 1);
		// Tapping row 1 opens a popup with that loan's codes and a return action.
		String detail = texts(popup());
		assertTrue(detail, detail.contains("C0012346") && detail.contains("31001235") && detail.contains("还书"));

		scrollToEnd(list);
		waitUntil(() -> texts(history.getListView()).contains("生理学"));
		// The count is still 3 while later titles appear, so the next page replaces the first
		// rather than being appended to it.
		assertEquals(3, history.getListView().getAdapter().getCount());
		assertTrue(texts(history.getListView()).contains("药理学"));
	}

	@Test
	public void readerWithoutLoansIsToldSo() {
		// This reader has no loans, which is reported with a toast instead of a list.
		history(login("20230102", "654321"));
		waitUntil(() -> "没有历史记录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void searchListsTitlesPagesAndShowsDetail() {
		LibrarySearchActivity search = Robolectric.buildActivity(LibrarySearchActivity.class).setup().get();
		// The search button is used only once viewState is no longer empty.
		waitUntil(() -> !search.viewState.isEmpty());
		search.findViewById(R.id.jiansuo2).performClick();
		// An empty title is rejected at once with an alert, before any request is made.
		assertEquals("请输入书名！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		type(search, R.id.jiansuo1, "无此书");
		search.findViewById(R.id.jiansuo2).performClick();
		// No toast exists right after the click because the search reply is handled off the main
		// thread.
		assertNull("the reply is awaited off the main thread", ShadowToast.getTextOfLatestToast());
		waitUntil(() -> "没有该类书籍".equals(ShadowToast.getTextOfLatestToast()));

		type(search, R.id.jiansuo1, "内科");
		search.findViewById(R.id.jiansuo2).performClick();
		ListView list = search.getListView();
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The first page shows 5 titles; the last page after scrolling shows 1, again replacing
		// the earlier rows.
		assertEquals(5, list.getAdapter().getCount());
		assertTrue(texts(list), texts(list).contains("内科学学习指导") && !texts(list).contains("外科学"));
		scrollToEnd(list);
		waitUntil(() -> texts(search.getListView()).contains("内科急症"));
		assertEquals(1, search.getListView().getAdapter().getCount());

		click(search.getListView(), 0);
		// The detail popup is read only after links has been filled for the tapped row.
		waitUntil(() -> !search.links.isEmpty());
		String detail = texts(popup());
		assertTrue(detail, detail.contains("刘大为") && detail.contains("R5/30"));
	}
}
