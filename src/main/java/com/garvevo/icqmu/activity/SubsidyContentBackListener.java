/*
 * Click handler for the subsidy detail screen that closes it by calling finish on its activity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SubsidyContentBackListener implements View.OnClickListener {
    final SubsidyContentActivity activity;

    SubsidyContentBackListener(SubsidyContentActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
