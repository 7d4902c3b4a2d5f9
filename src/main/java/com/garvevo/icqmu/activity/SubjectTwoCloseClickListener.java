/*
 * Click handler that finishes the SubjectTwoActivity it holds, which closes that screen and
 * returns to the previous one.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SubjectTwoCloseClickListener implements View.OnClickListener {
    final SubjectTwoActivity activity;

    SubjectTwoCloseClickListener(SubjectTwoActivity subjectTwoActivity) {
        this.activity = subjectTwoActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
