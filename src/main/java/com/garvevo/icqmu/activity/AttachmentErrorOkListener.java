/*
 * OK-button handler for the dialog that ShowAttachmentListener shows when there is no attachment;
 * clicking it does nothing beyond the dialog's own dismissal.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class AttachmentErrorOkListener implements DialogInterface.OnClickListener {

    final ShowAttachmentListener listener;

    AttachmentErrorOkListener(ShowAttachmentListener showattachmentlistener)
    {
        listener = showattachmentlistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
