/*
 * Click handler that returns to MainActivity by starting it, then calling
 * TrainingContentActivity.resetState, then finishing the current screen.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class TrainingHomeClickListener implements View.OnClickListener {
    final TrainingContentActivity activity;

    TrainingHomeClickListener(TrainingContentActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, MainActivity.class);

        this.activity.startActivity(intent);
        TrainingContentActivity.resetState();
        this.activity.finish();
    }
}
