/*
 * Shows a confirmation alert that takes no payload and reports the user's choice through the given
 * ConfirmListener.
 */
package net.solmerex;

import android.app.AlertDialog;
import android.content.Context;

import com.da.cf.phonecler2.R;

public class ConfirmDialog implements ConfirmAction<Void> {
    @Override
    public void showConfirm(Context context, Void data, ConfirmListener listener) {

        // setCancelable(false) stops back presses and outside taps from closing the dialog. That
        // leaves the two buttons, which call onConfirm and onCancel.
        new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setCancelable(false)
                .setTitle(R.string.h9)
                .setMessage(R.string.dq)
                .setPositiveButton(R.string.fh, new ConfirmClickListener(this, listener))
                .setNegativeButton(R.string.c1, new CancelClickListener(this, listener))
                .show();

    }
}
