/*
 * Copies the whole search box text into Select_SWHQR_Activity.queryText on each change rather than
 * using the changed slice. The before and after hooks do nothing.
 */
package com.garvevo.icqmu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 查询文本监听
 *
 */
final class SwhqrSearchTextWatcher implements TextWatcher {
    final Select_SWHQR_Activity activity;

    SwhqrSearchTextWatcher(Select_SWHQR_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable arg0) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.queryText = activity.queryEdit.getText().toString();
    }
}
