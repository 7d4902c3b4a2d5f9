/*
 * OK-button handler for the invalid-character warning that SaveOpinionListener shows; it does
 * nothing, so the fields keep what the user typed and can be corrected.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class OpinionErrorOkListener implements DialogInterface.OnClickListener {

    final SaveOpinionListener listener;

    OpinionErrorOkListener(SaveOpinionListener saveopinionlistener)
    {
        listener = saveopinionlistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
