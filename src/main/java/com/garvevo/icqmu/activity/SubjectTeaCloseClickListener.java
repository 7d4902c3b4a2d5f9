/*
 * Click handler that finishes the SubjectTeaActivity it holds, which closes that screen and
 * returns to the previous one.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SubjectTeaCloseClickListener implements View.OnClickListener {
    final SubjectTeaActivity activity;

    SubjectTeaCloseClickListener(SubjectTeaActivity subjectTeaActivity) {
        this.activity = subjectTeaActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
