/*
 * Sets SubjectTwoActivity.dcodings to "0", the value SubjectTwoOpenTeaClickListener later sends as
 * the type extra.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SubjectTwoSetZeroClickListener implements View.OnClickListener {
    final SubjectTwoActivity activity;

    SubjectTwoSetZeroClickListener(SubjectTwoActivity subjectTwoActivity) {
        this.activity = subjectTwoActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dcodings = "0";
    }
}
