/*
 * Click handler for the card room history screen that closes it by calling finish on the activity
 * it was built with.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class CardRoomHistoryBackListener implements View.OnClickListener {
    final CardRoomHistoryActivity activity;

    CardRoomHistoryBackListener(CardRoomHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
