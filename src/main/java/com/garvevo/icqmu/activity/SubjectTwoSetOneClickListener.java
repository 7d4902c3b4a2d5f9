/*
 * Sets SubjectTwoActivity.dcodings to "1", the value SubjectTwoOpenTeaClickListener later sends as
 * the type extra.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SubjectTwoSetOneClickListener implements View.OnClickListener {
    final SubjectTwoActivity activity;

    SubjectTwoSetOneClickListener(SubjectTwoActivity subjectTwoActivity) {
        this.activity = subjectTwoActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dcodings = "1";
    }
}
