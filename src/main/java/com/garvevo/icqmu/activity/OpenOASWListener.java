/*
 * Dialog-button handler with the same behaviour as OpenOASWHomeListener: it starts OASWActivity
 * and leaves the current activity running underneath.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenOASWListener implements DialogInterface.OnClickListener {

    final OASW_NewInfoActivity activity;

    OpenOASWListener(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Object obj = new Intent(activity, OASWActivity.class);
        activity.startActivity(((Intent) (obj)));
    }
}
