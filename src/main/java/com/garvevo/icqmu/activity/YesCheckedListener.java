/*
 * Radio-group listener that stores "1" in the activity's lastStatus when the isYes button is
 * checked and "0" for any other button; SaveOpinionListener sends this value as isTG.
 */
package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;

final class YesCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    final OASW_NewInfoActivity activity;

    YesCheckedListener(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        activity.lastStatus = radiogroup.getCheckedRadioButtonId() == R.id.isYes ? "1" : "0";
    }
}
