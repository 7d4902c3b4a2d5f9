/*
 * Passes a tapped subsidy record's position to the activity's showRecordDetail, together with the
 * activity and the view found by R.id.yktid.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class SubsidyRecordsItemClickListener implements AdapterView.OnItemClickListener {
    final SubsidyRecordsActivity activity;

    SubsidyRecordsItemClickListener(SubsidyRecordsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View item, int position, long id) {
        this.activity.showRecordDetail(this.activity, this.activity.findViewById(R.id.yktid), position);
    }

}
