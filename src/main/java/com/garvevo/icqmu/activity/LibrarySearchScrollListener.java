/*
 * Pages library search results by scroll gestures: a list that comes to rest on its last item
 * steps to the next page, and one that stops or flings at its top steps back a page. Either edge
 * must be hit twice in a row before the page changes, and the page numbers live in the activity,
 * which loadPage is given.
 */
package com.garvevo.icqmu.activity;

import android.widget.AbsListView;
import android.widget.Toast;

public final class LibrarySearchScrollListener  implements AbsListView.OnScrollListener {
	final LibrarySearchActivity activity;
	
	public LibrarySearchScrollListener(LibrarySearchActivity activity) {
		this.activity = activity;
		isOnBottom = 0;
		isOnTop = 0;
	}

	/**
	 * Edge hit counters: 0 means not yet armed, 1 means the next hit at that edge changes the
	 * page. Example: on page 2 of 5, the first idle stop at the bottom arms, the second loads page
	 * 3 and resets both counters.
	 */
	private int isOnBottom;
	private int isOnTop;
	
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.isDone == false) {
			int lastpage = activity.lastPage;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
					&& lastpage > activity.currentPage) {
				//滚到底
				if (isOnBottom == 0) {
					isOnBottom++;
				}
				else {
					activity.isDone = true;
					isOnBottom = 0;
					isOnTop = 0;
					activity.currentPage++;
					Toast.makeText(view.getContext(),"-下-"+activity.currentPage, 500).show();
					activity.loadPage(activity.currentPage);
				}
			}
			else if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getFirstVisiblePosition() <= 0 && activity.currentPage > 1)
					|| (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && view.getFirstVisiblePosition() <= 0 && activity.currentPage > 1))
			{
				//滚到顶
				if (isOnTop == 0) {
					isOnTop++;
				}
				else {
					activity.isDone = true;
					isOnTop = 0;
					isOnBottom = 0;
					activity.currentPage--;
					Toast.makeText(view.getContext(),"-上-"+activity.currentPage, 500).show();
					activity.loadPage(activity.currentPage);
				}
			} 
			else {
				//没有滚到底
				activity.isDone = false;
			}
			activity.isDone = false;
		}
	}
}
