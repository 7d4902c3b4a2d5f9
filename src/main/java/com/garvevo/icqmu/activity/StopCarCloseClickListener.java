/*
 * Finishes the StopCarActivity it was built with whenever the attached view is clicked, which
 * closes that screen.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class StopCarCloseClickListener implements View.OnClickListener {
    final StopCarActivity activity;

    StopCarCloseClickListener(StopCarActivity stopCarActivity) {
        this.activity = stopCarActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
