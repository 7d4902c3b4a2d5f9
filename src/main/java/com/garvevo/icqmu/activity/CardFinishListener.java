/*
 * Click handler that finishes CardActivity, which removes it from the back stack and returns to
 * the previous screen.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class CardFinishListener implements View.OnClickListener {

    final CardActivity activity;

    CardFinishListener(CardActivity cardactivity)
    {
        activity = cardactivity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
