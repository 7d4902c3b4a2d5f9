/*
 * Click handler that finishes OASW_NewJSRListActivity without setting a result, returning to the
 * screen below it.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class JsrFinishListener implements View.OnClickListener {

    final OASW_NewJSRListActivity activity;

    JsrFinishListener(OASW_NewJSRListActivity oaswnewjsrlistactivity)
    {
        activity = oaswnewjsrlistactivity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
