package net.solmerex;

/**
 * Answer of a ConfirmAction dialog.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
