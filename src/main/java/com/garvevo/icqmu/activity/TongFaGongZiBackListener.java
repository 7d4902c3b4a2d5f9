/*
 * Click handler for the TongFaGongZi screen that closes it by calling finish on its activity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class TongFaGongZiBackListener implements View.OnClickListener {
    final TongFaGongZiActivity activity;

    TongFaGongZiBackListener(TongFaGongZiActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }

}
