/*
 * Click handler for the training detail screen that closes it by calling finish on its activity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class TrainingInfoBackListener implements View.OnClickListener {
    final TrainingInfoActivity activity;

    TrainingInfoBackListener(TrainingInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
