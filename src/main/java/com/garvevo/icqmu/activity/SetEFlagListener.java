package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;

final class SetEFlagListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    final OASW_NewInfoActivity activity;

    SetEFlagListener(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        if(radiogroup.getCheckedRadioButtonId() == R.id.isYes)
            activity.pageCount = "1";
    }
}
