/*
 * Click handler that finishes OASW_NewInfoActivity, closing that screen and returning to whatever
 * started it.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {

    final OASW_NewInfoActivity activity;

    FinishClickListener2(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
