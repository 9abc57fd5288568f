/*
 * Copies each animated float of a ValueAnimator into a view's vertical scale; ViewAnimator uses it
 * to shrink a view from 1 to 0.
 */
package net.solmerex;

import android.animation.ValueAnimator;
import android.view.View;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final View view;

    ScaleUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        view.setScaleY(scale);
    }
}
