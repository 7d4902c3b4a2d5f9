/*
 * Click handler that finishes the SubjectActivity it holds, which closes that screen and returns
 * to the previous one on the back stack.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SubjectCloseClickListener implements View.OnClickListener {
    final SubjectActivity activity;

    SubjectCloseClickListener(SubjectActivity subjectActivity) {
        this.activity = subjectActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
