/*
 * Pages through the history by scrolling. When the list comes to rest at its bottom, the next page
 * loads through activity.loadPage; at its top, the previous page loads. Each direction needs two
 * qualifying events in a row, counted by the two fields. The listener reads and writes the
 * activity's currentPage, lastUrl and searching, and reads lastPageNo, hasNextPage and
 * pageClickArgs.
 */
package com.garvevo.icqmu.activity;

import android.widget.AbsListView;
import android.widget.Toast;

public final class LibraryHistoryScrollListener implements
		AbsListView.OnScrollListener {
	/**
	 * Counts top-of-list events. The first only arms the counter; the second loads the previous
	 * page and resets both counters.
	 */
	private int upSwipeCount;
	/**
	 * Counts bottom-of-list events in the same way, for loading the next page.
	 */
	private int downSwipeCount;
	final LibraryHistoryActivity activity;

	public LibraryHistoryScrollListener(LibraryHistoryActivity activity) {
		
		this.activity = activity;
		downSwipeCount = 0;
		upSwipeCount = 0;
	}

	@Override
	public final void onScroll(AbsListView view, int arg1, int arg2, int arg3) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scollState) {

		if (!activity.searching) {
			// Forward paging also needs lastPageNo above currentPage. With lastPageNo 3 and
			// currentPage 3, scrolling to the bottom does nothing.
			int i = activity.lastPageNo;
			if (activity.hasNextPage) {

				// 上滑
				if ((scollState == android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() >= view.getCount() - 1 && i > activity.currentPage)) {
					// A single scroll to the end only arms the counter, so the list does not page
					// on the first stop at the bottom.
					if (downSwipeCount == 0) {
						downSwipeCount++;
					} else {
						activity.searching = true;
						downSwipeCount = 0;
						upSwipeCount = 0;
						activity.currentPage = activity.currentPage + 1;
						// lastUrl becomes pageClickArgs, then the new page number, then a
						// semicolon; moving to page 2 appends "2;".
						activity.lastUrl = activity.pageClickArgs
								+ activity.currentPage + ";";
						Toast.makeText(view.getContext(),
								"-下-" + activity.currentPage, 500).show();
						activity.loadPage(activity.currentPage);
					}
				}
				// 下滑
				else if ((scollState == android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getFirstVisiblePosition() <= 0 || (scollState == android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING && view
						.getFirstVisiblePosition() <= 0))
						&& activity.currentPage > 1) {
					// This branch fires when the first item is visible while the list is idle or
					// flinging, and only above page 1. As at the bottom, the first event only arms
					// the counter.
					if (upSwipeCount == 0) {
						upSwipeCount++;
					} else {
						activity.searching = true;
						upSwipeCount = 0;

						downSwipeCount = 0;
						activity.currentPage = activity.currentPage - 1;

						activity.lastUrl = activity.pageClickArgs
								+ activity.currentPage + ";";
						Toast.makeText(view.getContext(),
								"-上-" + activity.currentPage, 500).show();
						activity.loadPage(activity.currentPage);
					}
				}

				else {
					activity.searching = false;
				}
				// searching is cleared after every branch here, including right after a page load
				// was started.
				activity.searching = false;
			}

			else {
				activity.searching = false;
			}
		}
	}
}
