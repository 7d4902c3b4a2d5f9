/*
 * Opens SubjectTwoActivity for a tapped row of SubjectActivity's items list.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectActivity activity;

    SubjectItemClickListener(SubjectActivity subjectActivity) {
        this.activity = subjectActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, SubjectTwoActivity.class);
        // The first field of the tapped row is sent as the dataid extra; a row with no fields
        // would throw IndexOutOfBoundsException.
        String name = (String) ((List) this.activity.items.get(position)).get(0);
        intent.putExtra("dataid", name);
        this.activity.startActivity(intent);
    }
}
