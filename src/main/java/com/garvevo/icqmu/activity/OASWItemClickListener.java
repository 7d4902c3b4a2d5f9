/*
 * Opens the new-info screen for the tapped OASW list row. The row's inner list gives mainId at
 * index 2 and cadt_cainID at index 1, and both are passed as extras.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

final class OASWItemClickListener implements AdapterView.OnItemClickListener {
	final OASWActivity activity;

	OASWItemClickListener(OASWActivity activity) {
		super();
	    this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
			long paramLong) {
		ArrayList localArrayList1 = new ArrayList();
		// The tap position indexes mainlist directly, and a row with fewer than three entries
		// throws IndexOutOfBoundsException.
		List localList = (List) this.activity.mainlist.get(paramInt);
		String str1 = (String) localList.get(2);
		String str2 = (String) localList.get(1);
		Intent localIntent = new Intent(this.activity,
				OASW_NewInfoActivity.class);
		localIntent.putExtra("mainId", str1);
		localIntent.putExtra("cadt_cainID", str2);
		this.activity.startActivity(localIntent);
	}
}
