/*
 * Applies each animated float as the vertical translation of every child of a view group, so they
 * move together. ViewAnimator drives it from 0 to minus the dismissed view's height.
 */
package net.solmerex;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ViewGroup group;

    TranslateUpdateListener(ViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float translation = (float) animation.getAnimatedValue();
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setTranslationY(translation);
        }
    }
}
