/*
 * Closes PublicCarActivity when the view it is attached to is clicked, by calling finish.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class PublicCarCloseListener implements android.view.View.OnClickListener {
    final PublicCarActivity activity;

    PublicCarCloseListener(PublicCarActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
