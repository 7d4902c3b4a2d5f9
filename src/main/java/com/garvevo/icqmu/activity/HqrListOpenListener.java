/*
 * Opens OAFWHQRListActivity for the current document. It passes mainId, cainId as cadt_cainID, and
 * the spinner name and id lists.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

final class HqrListOpenListener implements OnClickListener {

	final OAFWInfoActivity owner;

	HqrListOpenListener(OAFWInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, OAFWHQRListActivity.class);
		intent.putExtra("mainId", owner.mainId);
		intent.putExtra("cadt_cainID", owner.cainId);
		// These casts throw ClassCastException unless spinnerNames and spinnerIds are ArrayLists.
		intent.putStringArrayListExtra("spinnerList", (ArrayList<String>) owner.spinnerNames);
		intent.putStringArrayListExtra("spinnerListID", (ArrayList<String>) owner.spinnerIds);
		owner.startActivity(intent);
	}

}
