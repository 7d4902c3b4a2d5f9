/*
 * Leaves Select_HQR_Activity for OAFWHQRListActivity. It passes mainId, cadtCainId and both
 * spinner lists as the same extras that HqrAddResponseHandler sends after a successful add.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class HqrOpenListListener implements View.OnClickListener {

	final Select_HQR_Activity activity;
	
	HqrOpenListListener(Select_HQR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		//  关闭当前 activity并打开列表预览
		// 参数是categoryId mainId
		Intent selectResult = new Intent(activity, OAFWHQRListActivity.class);
		selectResult.putExtra("mainId", activity.mainId);
		selectResult.putExtra("cadt_cainID", activity.cadtCainId);
		// spinnerNames and spinnerIds must be ArrayList instances at runtime for these casts to
		// pass.
		selectResult.putStringArrayListExtra("spinnerList",(ArrayList<String>) activity.spinnerNames);
		selectResult.putStringArrayListExtra("spinnerListID",(ArrayList<String>) activity.spinnerIds);
		
		activity.finish();
		activity.startActivity(selectResult);
	}
}
