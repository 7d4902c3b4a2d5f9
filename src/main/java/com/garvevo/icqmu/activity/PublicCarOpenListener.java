/*
 * Switches from the car list back to PublicCarActivity by starting it and then finishing the
 * current activity, so the list does not stay on the back stack.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class PublicCarOpenListener implements android.view.View.OnClickListener {
    final PublicCarListActivity activity;

    PublicCarOpenListener(PublicCarListActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, PublicCarActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
