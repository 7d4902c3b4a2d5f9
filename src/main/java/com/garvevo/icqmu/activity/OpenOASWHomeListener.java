/*
 * Dialog-button handler that starts OASWActivity from OASW_NewInfoActivity; it does not finish the
 * current screen, so that screen stays on the back stack.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenOASWHomeListener implements DialogInterface.OnClickListener {

    final OASW_NewInfoActivity activity;

    OpenOASWHomeListener(OASW_NewInfoActivity activity)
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
