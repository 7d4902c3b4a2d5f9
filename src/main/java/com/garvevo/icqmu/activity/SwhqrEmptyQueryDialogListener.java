/*
 * Handles the OK button of the empty-query dialog raised by SwhqrQuerySubmitClickListener. The
 * click changes nothing, so the dialog closes and the query box can be filled in.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class SwhqrEmptyQueryDialogListener implements DialogInterface.OnClickListener {
    final SwhqrQuerySubmitClickListener listener;

    SwhqrEmptyQueryDialogListener(SwhqrQuerySubmitClickListener swhqrQuerySubmitClickListener) {
        this.listener = swhqrQuerySubmitClickListener;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
    }
}
