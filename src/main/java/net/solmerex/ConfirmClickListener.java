/*
 * Dialog button callback that passes a positive-button click on to ConfirmListener.onConfirm. The
 * owning dialog is stored but never read.
 */
package net.solmerex;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmListener listener;
    final ConfirmDialog owner;
    ConfirmClickListener(ConfirmDialog owner, ConfirmListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        listener.onConfirm();
    }
}
