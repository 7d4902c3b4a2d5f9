/*
 * Click handler for the subsidy list screen that closes it by calling finish on its activity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SubsidyBackClickListener implements View.OnClickListener {
    final SubsidyActivity activity;

    SubsidyBackClickListener(SubsidyActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
