/*
 * Shows a wobbling icon while the trigger ad loads. init starts an endlessly repeating rotation;
 * state 1 cancels it, and state 2 cancels it, swaps the background and reveals the other icon. A
 * click on either icon finishes the activity unless it is already finishing.
 */
package net.solmerex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.da.cf.phonecler2.R;

public class TriggerView extends BaseView<TriggerPresenter> implements View.OnClickListener {

    private ImageView icon;
    private ImageView rotatingIcon;
    private AnimatorSet animatorSet;

    public TriggerView(Context context) {
        super(context);
    }

    @Override
    public void bindViews(View view) {
        icon = view.findViewById(R.id.f4);
        rotatingIcon = view.findViewById(R.id.f9);
        icon.setOnClickListener(this);
        rotatingIcon.setOnClickListener(this);

    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.al, this);
    }

    @Override
    public void init() {
        super.init();
        startRotation();
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        switch (state) {
            case 1:
                rotatingIcon.clearAnimation();
                // animatorSet is created in init, so setState must not run before init.
                animatorSet.cancel();
                break;
            case 2:
                rotatingIcon.clearAnimation();
                animatorSet.cancel();
                // State 2 leaves the activity open and shows icon, and a click on either icon then
                // closes the activity.
                rotatingIcon.setBackgroundResource(R.drawable.g9);
                icon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    private void startRotation() {
        rotatingIcon.setVisibility(View.VISIBLE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rotatingIcon, "rotation", 0, 10, -10, 6, -6, 3, -3, 0));
        // The repeat count is set on the child animators because AnimatorSet has no repeat setting
        // of its own.
        for (Animator animator : animatorSet.getChildAnimations()) {
            if (animator instanceof ValueAnimator) {
                ValueAnimator valueAnimator = ((ValueAnimator) animator);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            }
        }
        // The set's duration is applied to its child, so each wobble cycle lasts 1200 ms.
        animatorSet.setDuration(1200);
        animatorSet.start();
    }
}
