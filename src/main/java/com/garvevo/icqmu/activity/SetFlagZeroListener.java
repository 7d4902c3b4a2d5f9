/*
 * Click handler that sets the activity's selectedIndex to "0"; SubmitRequestListener parses this
 * to choose row 0 of groupList.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SetFlagZeroListener implements View.OnClickListener {

    final OASW_NewInfoActivity activity;

    SetFlagZeroListener(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.selectedIndex = "0";
    }
}
