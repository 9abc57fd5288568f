package net.solmerex;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class AnimationHelper {

    /**
     * Moves the (ad) view into the container as its only child and fades and scales it in.
     */
    public static void attachView(ViewGroup container, View view) {
        // A view can have only one parent, so it is detached from any old container first.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
        // Starting values for the 300 ms animation: invisible and at 90% size.
        view.setAlpha(0f);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
