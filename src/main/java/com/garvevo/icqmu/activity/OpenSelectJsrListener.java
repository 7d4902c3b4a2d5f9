/*
 * Click handler that goes from the recipient list to Select_JSR_Activity, carrying mainId, cainId
 * and both spinner lists as extras.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

final class OpenSelectJsrListener implements View.OnClickListener {

	final OASW_NewJSRListActivity activity;

	OpenSelectJsrListener(OASW_NewJSRListActivity oaswnewjsrlistactivity) {
		activity = oaswnewjsrlistactivity;
	}

	@Override
	public final void onClick(View v) {
		Intent openSelectJsrIntent = new Intent(activity, Select_JSR_Activity.class);
		Bundle mData = new Bundle();
		mData.putString("mainId", activity.mainId);
		mData.putString("cadt_cainID", activity.cadtCainId);
		openSelectJsrIntent.putStringArrayListExtra("spinnerList",(ArrayList)activity.spinnerItems);
		openSelectJsrIntent.putStringArrayListExtra("spinnerListID",(ArrayList)activity.spinnerItemIds);
		openSelectJsrIntent.putExtras(mData);
		activity.startActivity(openSelectJsrIntent);
		// The list screen finishes after the new screen starts, so pressing back from the
		// selection screen skips this list.
		activity.finish();
	}
}
