/*
 * Shows SubjectTeaActivity's detail popup for the tapped row, anchored on the tea_xue_two view,
 * and passes the row position through unchanged.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.activity.R;

final class SubjectTeaItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectTeaActivity activity;

    SubjectTeaItemClickListener(SubjectTeaActivity subjectTeaActivity) {
        this.activity = subjectTeaActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.showDetailPopup(this.activity, this.activity.findViewById(R.id.tea_xue_two), position);
    }
}
