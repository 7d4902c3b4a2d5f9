/*
 * Mirrors the query box's text into the activity's query field on each edit. The select-all and
 * deselect-all listeners read the box directly.
 */
package com.garvevo.icqmu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听器
 * 
 */
final class SearchTextWatcher implements TextWatcher {
	
	final Select_BGSHR_Activity activity;
	
	SearchTextWatcher(Select_BGSHR_Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the text back from queryEdit rather than from s, so the stored value is the box's
		// full current content.
		activity.query = activity.queryEdit.getText().toString();

	}
}
