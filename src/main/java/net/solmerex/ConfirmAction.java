package net.solmerex;

import android.content.Context;

/**
 * Shows a confirm dialog for some data and reports the answer to the listener.
 */
public interface ConfirmAction<T> {
    /**
     * The answer reaches the listener after the user chooses.
     */
    void showConfirm(Context context, T data, ConfirmListener listener);
}
