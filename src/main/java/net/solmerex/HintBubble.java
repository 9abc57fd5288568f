package net.solmerex;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Rounded hint label (e.g. "swipe to close") that fades in and out.
 */
public class HintBubble extends TextView {

    public HintBubble(Context context) {
        super(context);
        // 8 dp in pixels, for example 16 px at density 2. The corner radius and side padding are
        // twice this.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0x99 is 153 of 255, about 60% opaque black.
        bg.setColor(0x99000000);
        bg.setCornerRadius(pad * 2);
        setBackground(bg);
        setPadding(pad * 2, pad, pad * 2, pad);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void setHintText(String text) {
        setText(text);
    }

    public void show() {
        setVisibility(VISIBLE);
        animate().alpha(1f).start();
    }

    public void hide() {
        // The view becomes GONE only when the fade ends, so it keeps its layout space during the
        // fade.
        animate().alpha(0f).withEndAction(() -> setVisibility(GONE)).start();
    }

    /** Stops any fade and shows the hint at full opacity. */
    public void reset() {
        // Cancelling drops a running hide, whose end action would otherwise set GONE after this
        // reset.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }
}
