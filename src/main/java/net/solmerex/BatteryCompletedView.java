/*
 * Builds the completion screen by inflating the layout, wiring the title bar, labels and click
 * targets, then playing a "power_over" Lottie animation. When the animation ends, the content and
 * action panels fade in, the interstitial ad is shown and a completion event is logged. Back
 * finishes the activity, and the smart-clean button enables the feature and hides its panel. Every
 * clicked id is also handed to FeatureNavigator.openFeature. The presenter drives the view through
 * onDataChanged: code 2 cancels the animation and code 3 attaches an ad view into tipPanel.
 */
package net.solmerex;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.da.cf.phonecler2.R;

public class BatteryCompletedView extends BaseView<BatteryCompletedPresenter> implements Animator.AnimatorListener, View.OnClickListener {

    /**
     * tipPanel receives the native ad view on data code 3, and cleanButtonPanel is hidden whenever
     * smart clean is already enabled.
     */
    private ViewGroup tipPanel;
    private ViewGroup cleanButtonPanel;
    private TitleBar titleBar;
    private LottieAnimationView animationView;
    private ViewGroup actionPanel;
    private ViewGroup contentPanel;

    public BatteryCompletedView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a6, this);
    }

    @Override
    public void bindViews(View contentView) {
        // The title bar is created in code and added into the R.id.o5 container, so its title and
        // back listener are set later in init.
        titleBar = new TitleBar(getActivity());
        ViewGroup actionBarContainer = contentView.findViewById(R.id.o5);
        actionBarContainer.addView(titleBar);

        animationView = contentView.findViewById(R.id.gq);
        actionPanel = contentView.findViewById(R.id.gj);
        contentPanel = contentView.findViewById(R.id.g2);
        tipPanel = contentView.findViewById(R.id.b2);
        cleanButtonPanel = contentView.findViewById(R.id.et);
        // The same R.id.on view is fetched again below as resultCleanButton to set its label, so
        // both names refer to one button.
        View smartCleanButton = contentView.findViewById(R.id.on);
        smartCleanButton.setOnClickListener(this);

        TextView resultBoosted = contentView.findViewById(R.id.or);
        resultBoosted.setText(getString(R.string.bt));
        TextView resultDetail = contentView.findViewById(R.id.oq);
        resultDetail.setText(getString(R.string.bs));
        TextView smartCleanTitle = contentView.findViewById(R.id.op);
        smartCleanTitle.setText(getString(R.string.bp));
        TextView smartCleanText = contentView.findViewById(R.id.oo);
        smartCleanText.setText(getString(R.string.bn));
        TextView resultCleanButton = contentView.findViewById(R.id.on);
        resultCleanButton.setText(getString(R.string.bm));

        ((TextView) contentView.findViewById(R.id.jj)).setText(getString(R.string.du));
        ((TextView) contentView.findViewById(R.id.jl)).setText(getString(R.string.dv));
        ((TextView) contentView.findViewById(R.id.jn)).setText(getString(R.string.dw));
        ((TextView) contentView.findViewById(R.id.ji)).setText(getString(R.string.dt));
        ((TextView) contentView.findViewById(R.id.pr)).setText(getString(R.string.hc));

        View picturesTile = contentView.findViewById(R.id.jk);
        picturesTile.setOnClickListener(this);
        View videosTile = contentView.findViewById(R.id.jm);
        videosTile.setOnClickListener(this);
        View audioTile = contentView.findViewById(R.id.jh);
        audioTile.setOnClickListener(this);
        View appsTile = contentView.findViewById(R.id.po);
        appsTile.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        // The panel shows only while smart clean is off. Enabling it through the button dismisses
        // the panel with an animation instead of waiting for the next init.
        cleanButtonPanel.setVisibility(app.getSettingsManager().isSmartCleanEnabled() ? GONE : VISIBLE);
        titleBar.setTitle(getString(R.string.br), R.drawable.ft);
        titleBar.setBackOnClickListener(this);
        titleBar.refresh();
        animationView.setAnimation("power_over/data.json");
        animationView.setImageAssetsFolder("power_over/images/");
        // The listener is registered before playAnimation so that onAnimationEnd reveals the
        // results when the single run completes.
        animationView.addAnimatorListener(this);
        animationView.playAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bk:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                getActivity().finish();
                break;
            // Enables smart clean, animates actionPanel and cleanButtonPanel away together, shows
            // a confirmation toast and logs the click.
            case R.id.on:
                FeatureNavigator.enableSmartClean(app);
                ViewAnimator.animateDismiss(actionPanel, cleanButtonPanel);
                ToastUtil.show(getString(R.string.bo));
                app.logEvent("fun", "click", "battery_saver_smart_clean_enable");
                break;

        }
        // Runs for every click, including back and the smart-clean button. The pictures, videos,
        // audio and apps tiles rely on this call alone.
        FeatureNavigator.openFeature(getActivity(), v.getId());
    }

    @Override
    public void onDataChanged(int code, Object data) {
        // The base class handles the code first, and this switch then adds the screen-specific
        // reactions.
        super.onDataChanged(code, data);
        switch (code) {
            case 2:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
            case 3:
                // data must be a View; the presenter passes the container returned by getAdView
                // and only when it is non-null.
                AnimationHelper.attachView(tipPanel, (View) data);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Null until bindViews has run, so nothing is revealed before the views exist.
        if (contentPanel != null) {
            // Fades the content in with R.anim.q, the same resource BatteryScanView loads as its
            // fade-in.
            contentPanel.setVisibility(VISIBLE);
            contentPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.q));

            findViewById(R.id.scrollView).setVisibility(VISIBLE);
            actionPanel.setVisibility(VISIBLE);
            actionPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.s));
            // Relies on getAd returning an object for the interstitial slot that
            // BatteryCompletedPresenter.onCreate loaded, so the ad appears at the same moment as
            // the results.
            app.getAdManager().getAd(ActionType.BATTERY_COMPLETED_INTERSTITIAL).show();
            app.logEvent("fun", "complete", "battery_saver_completed");
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
