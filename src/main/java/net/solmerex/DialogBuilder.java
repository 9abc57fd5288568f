/*
 * Builds the dialog's views in code: a white vertical panel holding the title, a message that
 * stays hidden until it is set, a spinner, and a right-aligned row with cancel and then confirm.
 * Each setter changes its view in place and returns the builder, so calls chain before show. A
 * click goes to onButton, which passes the builder to the listener that is set or, when there is
 * none, dismisses the dialog.
 */
package net.solmerex;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain dialog: title, message and, by style, 2 = one confirm button, 3 = cancel and confirm
 * buttons, 5 = a spinner and no buttons. The style may change while it shows.
 */
public class DialogBuilder {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final ProgressBar progressBar;
    private final Button confirmButton;
    private final Button cancelButton;
    private ButtonClickListener confirmListener;
    private ButtonClickListener cancelListener;

    public DialogBuilder(Context context, int style) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, rounded down: at density 2.625 this is 42 px, which makes the bottom
        // padding 21 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF212121);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextColor(0xFF424242);
        messageView.setPadding(0, pad / 2, 0, 0);
        // Hidden so that an unset message leaves no gap; setMessageText makes it visible.
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        progressBar = new ProgressBar(context);
        root.addView(progressBar);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        cancelButton = new Button(context);
        cancelButton.setId(android.R.id.button2);
        cancelButton.setText(android.R.string.cancel);
        // The lambda reads the listener field when clicked, so a listener set later, even while
        // the dialog shows, is used.
        cancelButton.setOnClickListener(v -> onButton(cancelListener));
        buttons.addView(cancelButton);
        confirmButton = new Button(context);
        confirmButton.setId(android.R.id.button1);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> onButton(confirmListener));
        buttons.addView(confirmButton);
        dialog.setContentView(root);
        // Runs last because it needs the spinner and both buttons to exist.
        setStyle(style);
    }

    /** A button with no listener just closes the dialog. */
    private void onButton(ButtonClickListener listener) {
        if (listener != null) {
            // Calling the listener does not close the dialog; the listener has to call dismiss
            // itself.
            listener.onConfirm(this);
        } else {
            dismiss();
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public DialogBuilder setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public DialogBuilder setMessageText(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogBuilder setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public DialogBuilder setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public DialogBuilder setConfirmListener(ButtonClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public DialogBuilder setCancelListener(ButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /** Whether a touch outside the dialog closes it. */
    public DialogBuilder setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Whether back or a touch outside may close it at all. */
    public DialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setStyle(int style) {
        // Any style other than 2, 3 or 5 hides the spinner and both buttons; style 1, for example,
        // shows only text.
        progressBar.setVisibility(style == 5 ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(style == 2 || style == 3 ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(style == 3 ? View.VISIBLE : View.GONE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Both buttons use this single callback, so onConfirm is called for a cancel click too, with
     * this builder as the argument.
     */
    public interface ButtonClickListener {
        void onConfirm(DialogBuilder dialog);
    }
}
