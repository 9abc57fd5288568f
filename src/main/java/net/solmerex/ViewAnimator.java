/*
 * Squashes a dismissed view to zero height from its top edge over 400 ms. If a group with children
 * is given, all of the group's children also slide up by the view's measured height over 600 ms.
 */
package net.solmerex;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ViewAnimator {

    public static void animateDismiss(ViewGroup group, View view) {
        if (view == null) {
            return;
        }
        view.setPivotY(0);
        // The height is read before the scale starts; a view that has not been measured gives 0,
        // so there is no upward slide.
        int itemHeight = view.getMeasuredHeight();
        ValueAnimator itemScaleOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        itemScaleOutAnimator.setDuration(400);
        itemScaleOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        itemScaleOutAnimator.addUpdateListener(new ScaleUpdateListener(view));
        itemScaleOutAnimator.start();
        if (group == null || group.getChildCount() == 0) {
            return;
        }
        ValueAnimator translateUpAnimator = ValueAnimator.ofFloat(0.0f, -itemHeight);
        translateUpAnimator.setDuration(600);
        translateUpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateUpAnimator.addUpdateListener(new TranslateUpdateListener(group));
        translateUpAnimator.start();

    }
}
