/*
 * Spinner listener that finds the entry in the activity's spinnerIds at the chosen position and
 * stores it as pendingValue. When hasArchiveOption is set, it also copies that value into
 * fileCount, which SaveOpinionListener sends as isGD. spinnerIds must line up position by position
 * with the spinner's items.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class SpinnerSelectListener2 implements AdapterView.OnItemSelectedListener {

    final OASW_NewInfoActivity activity;

    SpinnerSelectListener2(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View v, int pos, long id)
    {
        Spinner sp = (Spinner)parent;
        activity.pendingValue = (String)activity.spinnerIds.get(pos);
        if(activity.hasArchiveOption)
            activity.fileCount = activity.pendingValue;
        // Logs the chosen id together with its visible label for debugging.
        Log.v("Test", (new StringBuilder("id = ")).append((String)activity.spinnerIds.get(pos)).append("(").append(sp.getSelectedItem().toString()).append(")").toString());
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
