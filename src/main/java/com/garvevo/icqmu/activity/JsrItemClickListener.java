/*
 * Row-click handler for the recipient list. It saves the tapped position in the activity's
 * pageIndex and shows a confirmation dialog that names the row's hqr value. Confirming runs
 * DeleteConfirmListener2 and cancelling runs CancelDialogListener.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class JsrItemClickListener implements AdapterView.OnItemClickListener {

    final OASW_NewJSRListActivity activity;

    JsrItemClickListener(OASW_NewJSRListActivity oaswnewjsrlistactivity)
    {
        activity = oaswnewjsrlistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // pageIndex has to be set before the dialog opens, because the confirm handler reads it
        // instead of receiving the position.
        activity.pageIndex = i;
        (new AlertDialog.Builder(activity)).setTitle("\u63d0\u793a").setIcon(android.R.drawable.ic_dialog_info).setMessage((new StringBuilder("\u786e\u5b9a\u5220\u9664\u63a5\u53d7\u4eba,")).append(((Map)activity.items.get(i)).get("hqr").toString().trim()).append("\uff1f").toString()).setPositiveButton("\u786e\u5b9a", new DeleteConfirmListener2(this)).setNegativeButton("\u53d6\u6d88", new CancelDialogListener(this)).create().show();
    }
}
