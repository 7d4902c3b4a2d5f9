/*
 * Reads the order number typed into QueryRepairActivity and, when it holds non-blank text, opens
 * RepairInfoActivity with the trimmed number as bxid, the zone, and from set to "query".
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class QueryRepairSubmitListener implements android.view.View.OnClickListener{
    final QueryRepairActivity activity;

    QueryRepairSubmitListener(QueryRepairActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        // Input of only spaces counts as empty after trim, so a prompt toast appears and no screen
        // opens.
        if(activity.queryInput.getText().toString().trim().equals("")){
            Toast.makeText(activity, "请输入工单号", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(activity,RepairInfoActivity.class);
            intent.putExtra("bxid", activity.queryInput.getText().toString().trim());
            intent.putExtra("zone", activity.zone);
            intent.putExtra("from", "query");
            activity.startActivity(intent);
        }
    }
}
