/*
 * Shows the detail popup for a tapped history row. The row's five string fields are paired with
 * Chinese labels (title, accession number, barcode, processing time, operation type) in the
 * activity's shared popup lists, which the activity then renders.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class LibraryHistoryItemClickListener implements
		AdapterView.OnItemClickListener {

	final LibraryHistoryActivity activity;

	LibraryHistoryItemClickListener(LibraryHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {

		// arg2 is the tapped position. Each history row is a List whose indexes 0 to 4 hold the
		// five fields in label order.
		List item = (List) activity.historyRows.get(arg2);

		// Both lists are cleared first so labels and contents stay paired one-to-one and no
		// earlier popup's entries remain.
		activity.popupTitles.clear();
		activity.popupContents.clear();
		activity.popupTitles.add("题名:");
		activity.popupContents.add((String) item.get(0));

		activity.popupTitles.add("登录号:");
		activity.popupContents.add((String) item.get(1));

		activity.popupTitles.add("条形码:");
		activity.popupContents.add((String) item.get(2));

		activity.popupTitles.add("处理时间:");
		activity.popupContents.add((String) item.get(3));

		activity.popupTitles.add("操作类型:");
		activity.popupContents.add((String) item.get(4));

		activity.showDetailPopup(activity, activity.findViewById(R.id.yktid));
	}
}
