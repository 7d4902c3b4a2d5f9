/*
 * Copies the search box text into Select_HQR_Activity.query on every change, so HqrQueryListener
 * can test and send the query without reading the view.
 */
package com.garvevo.icqmu.activity;

import android.text.Editable;
import android.text.TextWatcher;

//查询框定义 listener 获取得到检索条件
final class HqrQueryTextWatcher implements TextWatcher {

	final Select_HQR_Activity activity;
	
	HqrQueryTextWatcher(Select_HQR_Activity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		// do nothing
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// do nothing
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.query = activity.queryEdit.getText().toString();
	}
}
