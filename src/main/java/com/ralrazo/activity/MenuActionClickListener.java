/*
 * Runs the action of the entry tapped in the memo list's popup menu. Positions 0 to 5 follow the
 * order of menuLabels in MomoListActivity. Each action first dismisses the popup. The view, add
 * and edit actions open the note screen with a bundle, the delete actions change the event table
 * and reload the list, and the last entry closes the list screen. All of them use the row id that
 * was stored when the list item was tapped.
 */
package com.ralrazo.activity;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralrazo.sqlite.EventContract;

import java.util.Calendar;

final class MenuActionClickListener implements
		AdapterView.OnItemClickListener {

	final MenuPopupItemClickListener parent;

	MenuActionClickListener(MenuPopupItemClickListener menuPopupItemClickListener) {
		parent = menuPopupItemClickListener;
	}

	@Override
	public void onItemClick(AdapterView parent0, View v0,
			int position0, long id0) {

		switch (position0) {

		case 0: // 查看
			// The popup is dismissed before the action, so it is not left open over the next
			// screen.
			if (parent.activity.menuPopup.isShowing()) {
				parent.activity.menuPopup.dismiss();
			}
			// curDay is read again from the launch intent, so the note screen receives the day
			// this list was opened for.
			parent.activity.curDay = (Calendar) parent.activity.getIntent().getExtras().getSerializable(
					"curday");
			final Bundle b = new Bundle();
			// "b" set to "1" marks an existing note; view and edit build the same bundle, while
			// add uses "2".
			b.putString("b", "1");
			b.putInt("id", parent.activity.selectedId);
			b.putString("date", MomoListActivity.curDate);
			b.putString("curDate", parent.activity.curDay.get(Calendar.YEAR) + "/"
					+ (parent.activity.curDay.get(Calendar.MONTH) + 1) + "/"
					+ parent.activity.curDay.get(Calendar.DAY_OF_MONTH));
			parent.activity.openNote(b);
			break;
		case 1: // 添加
			if (parent.activity.menuPopup.isShowing()) {
				parent.activity.menuPopup.dismiss();
			}
			parent.activity.curDay = (Calendar) parent.activity.getIntent().getExtras().getSerializable(
					"curday");
			final Bundle b1 = new Bundle();
			// "2" marks a new note; the id of the tapped row is still sent along.
			b1.putString("b", "2");
			b1.putInt("id", parent.activity.selectedId);
			b1.putString("date", MomoListActivity.curDate);
			b1
					.putString("curDate", parent.activity.curDay.get(Calendar.YEAR)
							+ "/" + (parent.activity.curDay.get(Calendar.MONTH) + 1)
							+ "/" + parent.activity.curDay.get(Calendar.DAY_OF_MONTH));
			parent.activity.openNote(b1);
			break;
		case 2: // 编辑
			if (parent.activity.menuPopup.isShowing()) {
				parent.activity.menuPopup.dismiss();
			}
			parent.activity.curDay = (Calendar) parent.activity.getIntent().getExtras().getSerializable(
					"curday");
			final Bundle b2 = new Bundle();
			b2.putString("b", "1");
			b2.putInt("id", parent.activity.selectedId);
			b2.putString("date", MomoListActivity.curDate);
			b2
					.putString("curDate", parent.activity.curDay.get(Calendar.YEAR)
							+ "/" + (parent.activity.curDay.get(Calendar.MONTH) + 1)
							+ "/" + parent.activity.curDay.get(Calendar.DAY_OF_MONTH));
			parent.activity.openNote(b2);
			break;
		case 3: // 删除
			if (parent.activity.menuPopup.isShowing()) {
				parent.activity.menuPopup.dismiss();
			}
			boolean deleteSelected = true;
			if (deleteSelected) {
				// Only the row whose _id equals selectedId is deleted.
				Uri uri = ContentUris.withAppendedId(
						EventContract.CONTENT_URI,
						parent.activity.selectedId);
				parent.activity.getContentResolver().delete(uri, null, null);
			} else {
				parent.activity.getContentResolver()
						.delete(
								EventContract.CONTENT_URI,
								"date=?",
								new String[] { MomoListActivity.curDate });
			}
			// loadEvents queries the day again, and if no rows are left it shows the add prompt
			// instead of the list.
			parent.activity.loadEvents();
			break;
		case 4: // 全部删除
			if (parent.activity.menuPopup.isShowing()) {
				parent.activity.menuPopup.dismiss();
			}
			boolean delStarMarkedNote = false;
			if (delStarMarkedNote) {
				Uri uri = ContentUris.withAppendedId(
						EventContract.CONTENT_URI,
						parent.activity.selectedId);
				parent.activity.getContentResolver().delete(uri, null, null);
			} else {
				// Every row whose date column equals curDate is deleted, which clears all notes of
				// this day.
				parent.activity.getContentResolver()
						.delete(
								EventContract.CONTENT_URI,
								"date=?",
								new String[] { MomoListActivity.curDate });
			}
			parent.activity.loadEvents();
			break;

		case 5: // 返回
			if (parent.activity.menuPopup.isShowing()) {
				parent.activity.menuPopup.dismiss();
			}

			// Finishing returns to the screen that opened this list.
			parent.activity.finish();
			break;
		}
	}
}
