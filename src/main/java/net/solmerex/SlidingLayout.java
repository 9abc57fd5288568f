/*
 * Moves the whole frame along with a finger dragged rightward on a separate touch view. On release
 * it either calls the listener or animates back to rest. The touch view's events feed one
 * VelocityTracker and the remembered down x. The tracker is obtained on the first event of a
 * gesture and recycled on its up or cancel.
 */
package net.solmerex;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that follows a rightward swipe on the touch view. Past a third of the width, or on a
 * fast fling, the listener's closePage() is called; otherwise the frame slides back.
 */
public class SlidingLayout extends FrameLayout {

    private OnSlidingFinishListener listener;
    private VelocityTracker tracker;
    /**
     * Raw screen x of the last ACTION_DOWN. Drag distance is measured from here, so the layout's
     * own translation does not skew it.
     */
    private float downX;

    public SlidingLayout(Context context) {
        super(context);
    }

    public void setTouchView(View touchView) {
        touchView.setOnTouchListener((v, event) -> onSlide(event));
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        this.listener = listener;
    }

    private boolean onSlide(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        // This is worked out before the switch, so on ACTION_DOWN it uses the previous gesture's
        // down x; that case ignores it. A leftward drag clamps to 0, so the frame never moves left
        // of rest.
        float dx = Math.max(0, event.getRawX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second. The fling limit is 1000 dp per second: at
                // density 2 that is 2000 px/s.
                tracker.computeCurrentVelocity(1000);
                float fling = 1000 * getResources().getDisplayMetrics().density;
                // A cancel never closes. On a frame 1080 px wide, release at dx 361 closes, but
                // 360 does not, because the check is strictly greater than 1080 / 3.
                boolean close = event.getActionMasked() == MotionEvent.ACTION_UP
                        && (dx > getWidth() / 3f || tracker.getXVelocity() > fling);
                // The tracker is recycled and nulled so the next gesture's first event obtains a
                // fresh one, with no stale samples.
                tracker.recycle();
                tracker = null;
                if (close && listener != null) {
                    listener.closePage();
                } else {
                    animate().translationX(0).start();
                }
                break;
        }
        // Every event, including down, is consumed. Moves and the up keep arriving, and the touch
        // view's own click handling does not run.
        return true;
    }

    public interface OnSlidingFinishListener {
        void closePage();
    }
}
