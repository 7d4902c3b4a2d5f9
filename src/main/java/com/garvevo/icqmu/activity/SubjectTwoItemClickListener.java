/*
 * Records the tapped row in SubjectTwoActivity.index and then opens the options popup.
 * SubjectTwoOpenTeaClickListener later reads that index to find the chosen row in items.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class SubjectTwoItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectTwoActivity activity;

    SubjectTwoItemClickListener(SubjectTwoActivity subjectTwoActivity) {
        this.activity = subjectTwoActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Must be set first: the popup's open action reads index.
        this.activity.index = position;
        this.activity.showOptionsPopup();
    }
}
