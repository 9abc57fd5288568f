/*
 * Shows the memory-clean result: a title bar, a Lottie animation, then result and content
 * sections, an ad slot and a prompt to enable smart clean. The animation listener drives the
 * reveal: the sections are hidden at the start and animated in at the end, which also shows the
 * interstitial ad and logs completion. MemoryCompletedPresenter drives the rest through
 * onDataChanged: code 2 cancels the animation, 3 attaches an ad view to adContainer and 4 shows
 * the released size. Taps on the prompt and on the feature entries all arrive at onClick.
 */
package net.solmerex;

import android.animation.Animator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.da.cf.phonecler2.R;

public class MemoryCompletedView extends BaseView<MemoryCompletedPresenter> implements Animator.AnimatorListener, View.OnClickListener {

    private TitleBar bannerView;

    private LottieAnimationView animationView;
    private ViewGroup resultGroup;
    private ViewGroup contentGroup;
    private ViewGroup releaseGroup;
    private ViewGroup adContainer;
    private ViewGroup bottomGroup;
    private TextView sizeText;
    private ImageView iconView;
    private NestedScrollView scrollView;

    public MemoryCompletedView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        // Inflated with this view as root and attached to it, so findViewById on this view reaches
        // the layout's children.
        return  LayoutInflater.from(context).inflate(R.layout.ai, this);
    }

    @Override
    public void bindViews(View view) {

        // The title bar is built in code and added to the R.id.o5 container, not inflated from the
        // layout.
        bannerView = new TitleBar(getActivity());
        ((ViewGroup) view.findViewById(R.id.o5)).addView(bannerView);

        animationView = findViewById(R.id.gq);
        sizeText = findViewById(R.id.pe);
        resultGroup = findViewById(R.id.ge);
        contentGroup = findViewById(R.id.gj);
        releaseGroup = findViewById(R.id.gi);
        iconView = findViewById(R.id.f1);
        scrollView =findViewById(R.id.scrollView);
        adContainer = findViewById(R.id.b2);
        bottomGroup = view.findViewById(R.id.et);

        view.findViewById(R.id.on).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.l3)).setText(getString(R.string.eq));
        ((TextView) view.findViewById(R.id.l2)).setText(getString(R.string.er));

        ((TextView) view.findViewById(R.id.op)).setText(getString(R.string.bp));
        ((TextView) view.findViewById(R.id.oo)).setText(getString(R.string.bn));
        ((TextView) view.findViewById(R.id.on)).setText(getString(R.string.bm));
        ((TextView) view.findViewById(R.id.jj)).setText(getString(R.string.du));
        ((TextView) view.findViewById(R.id.jl)).setText(getString(R.string.dv));
        ((TextView) view.findViewById(R.id.jn)).setText(getString(R.string.dw));
        ((TextView) view.findViewById(R.id.ji)).setText(getString(R.string.dt));
        ((TextView) view.findViewById(R.id.pr)).setText(getString(R.string.hc));
        // These ids have no case of their own in onClick and are handled only by
        // FeatureNavigator.openFeature.
        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);

    }

    @Override
    public void init() {
        super.init();
        // The smart-clean prompt is shown only while smart clean is off.
        bottomGroup.setVisibility(app.getSettingsManager().isSmartCleanEnabled() ? GONE : VISIBLE);
        bannerView.setTitle(getString(R.string.ep), R.drawable.ft);
        bannerView.setBackOnClickListener(this);

        bannerView.refresh();

        // The animation JSON and its image folder come from assets and must be set before
        // playAnimation. The listener is also added before playing, so onAnimationStart is not
        // missed and the sections are hidden.
        animationView.setAnimation("ram_clean_over/data.json");
        animationView.setImageAssetsFolder("ram_clean_over/images/");
        animationView.addAnimatorListener(this);
        animationView.playAnimation();

    }

    @Override
    public void onClick(View view) {

        // Every tap, including back and the smart-clean action, falls through the switch to
        // FeatureNavigator.openFeature with the tapped id.
        switch (view.getId()) {
            case R.id.bk:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                getActivity().finish();
                break;
            case R.id.on:
                FeatureNavigator.enableSmartClean(app);
                ViewAnimator.animateDismiss(null, bottomGroup);
                ToastUtil.show(getString(R.string.bo));
                app.logEvent("fun", "click", "memory_booster_smart_clean_enable");
                break;
        }

        FeatureNavigator.openFeature(getActivity(), view.getId());

    }

    @Override
    public void onAnimationStart(Animator animation) {
        resultGroup.setVisibility(View.GONE);
        contentGroup.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The interstitial and the completion log happen only once the animation ends, so they
        // follow the on-screen reveal.
        if (resultGroup != null) {
            resultGroup.setVisibility(View.VISIBLE);
            resultGroup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.q));
            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.VISIBLE);
            contentGroup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.s));
            app.getAdManager().getAd(ActionType.MEMORY_COMPLETED_INTERSTITIAL).show();
            app.logEvent("fun", "complete", "memory_booster_completed");
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }



    @Override
    public void onDataChanged(int code, Object data) {
        // The base class sees every code before the switch; codes other than 2, 3 and 4 are left
        // to it.
        super.onDataChanged(code, data);
        switch (code) {
            case 2:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
            // Code 3 carries a view that is handed to AnimationHelper.attachView with adContainer.
            case 3:
                AnimationHelper.attachView(adContainer, (View) data);
                break;
            case 4:
                setReleaseMemorySize((String)data);
                break;
        }
    }



    /**
     * releaseGroup stays hidden until this is called with the size text through code 4.
     */
    public void setReleaseMemorySize(String size) {
        releaseGroup.setVisibility(View.VISIBLE);
        sizeText.setText(size);
    }
}
