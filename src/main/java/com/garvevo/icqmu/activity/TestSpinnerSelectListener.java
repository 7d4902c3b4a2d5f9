/*
 * Spinner listener on the test screen that logs the selected row id and the selected item's text
 * under the "Test" tag; clearing the selection does nothing.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class TestSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final TestActivity123 activity;

    TestSpinnerSelectListener(TestActivity123 activity) {
        super();
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        String selTxt = ((Spinner)parent).getSelectedItem().toString();
        Log.v("Test", "id = " + id + "(" + selTxt + ")");
    }

    public final void onNothingSelected(AdapterView v) {
    }
}
