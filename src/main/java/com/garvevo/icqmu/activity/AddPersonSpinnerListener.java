/*
 * Copies the spinner choice into the add-person activity. Each selection looks up the matching
 * entry in the first list of relatedItems, stores it as selectedValue, and logs it beside the
 * spinner's displayed text.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

final class AddPersonSpinnerListener implements AdapterView.OnItemSelectedListener {
    
    final AddPersonActivity activity;
    
    AddPersonSpinnerListener(AddPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 返回选中的行的Spinner
        Spinner spinner = (Spinner) parent;
        Log.v("Test",
                "id = "
                        + ((List) this.activity.relatedItems.get(0)).get(Integer.parseInt(id + ""))
                        + "(" + spinner.getSelectedItem().toString() + ")");
        // 获取所选项的值
        this.activity.selectedValue = (String) ((List) this.activity.relatedItems.get(0)).get(Integer.parseInt(id + ""));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
