/*
 * Keeps activity.selectedId in step with the person spinner; OAAddPersonSubmitClickListener later
 * signs and sends it.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class OAAddPersonSpinnerListener implements AdapterView.OnItemSelectedListener {

	final OAAddPersonActivity activity;

	OAAddPersonSpinnerListener(OAAddPersonActivity activity) {
		this.activity = activity;
	}

	/**
	 * userList.get(0) is read as the list of IDs in spinner row order, so position 2 picks its
	 * third ID.
	 */
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 获取所选人员的ID
		activity.selectedId = (String) ((List) activity.userList.get(0)).get(position);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
