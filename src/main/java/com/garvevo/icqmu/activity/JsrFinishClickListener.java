/*
 * Click handler that finishes Select_JSR_Activity; the activity reference is the only state it
 * keeps.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 关闭当前界面的监听
 *
 */
final class JsrFinishClickListener implements View.OnClickListener {
    final Select_JSR_Activity activity;

    JsrFinishClickListener(Select_JSR_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
