/*
 * Dialog button callback that passes a negative-button click on to ConfirmListener.onCancel. The
 * owning dialog is stored but never read.
 */
package net.solmerex;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ConfirmListener listener;
    final ConfirmDialog owner;
    CancelClickListener(ConfirmDialog owner, ConfirmListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        listener.onCancel();
    }
}
