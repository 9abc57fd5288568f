/*
 * Shows the finished CPU cooling screen: a Lottie animation plays first, and when it ends the
 * result panels, the scroll view and an interstitial ad are revealed. init uses titleBar and
 * boostPanel, which only bindViews assigns, so bindViews has to have run first.
 * CpuCompletedPresenter drives the view through onDataChanged: type 2 stops the animation and type
 * 3 inserts a loaded ad into the clean panel. Some clicks are handled here, and every click is
 * then handed to FeatureNavigator.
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

public class CpuCompletedView extends BaseView<CpuCompletedPresenter> implements Animator.AnimatorListener, View.OnClickListener {


    private LottieAnimationView lottieView;
    private ViewGroup resultPanel;
    private ViewGroup animatedPanel;
    private ViewGroup cleanPanel;
    private ViewGroup boostPanel;
    private TitleBar titleBar;

    public CpuCompletedView(Context c) {
        super(c);
    }

    @Override
    public View createView(Context c) {
        return LayoutInflater.from(c).inflate(R.layout.a9, this);
    }

    @Override
    public void bindViews(View view) {

        // The title bar is built in code and placed in the R.id.o5 container.
        titleBar = new TitleBar(getActivity());
        ViewGroup titleBarContainer = view.findViewById(R.id.o5);
        titleBarContainer.addView(titleBar);
        lottieView = view.findViewById(R.id.gq);
        resultPanel = view.findViewById(R.id.gj);
        animatedPanel = view.findViewById(R.id.g_);
        cleanPanel = view.findViewById(R.id.b2);
        boostPanel = view.findViewById(R.id.et);

        // R.id.on is the smart clean button handled in onClick; the four listeners set below lead
        // to ids that only FeatureNavigator.openFeature acts on.
        view.findViewById(R.id.on).setOnClickListener(this);

        //set text
        ((TextView) view.findViewById(R.id.oy)).setText(getString(R.string.cq));
        ((TextView) view.findViewById(R.id.ox)).setText(getString(R.string.cp));
        ((TextView) view.findViewById(R.id.op)).setText(getString(R.string.bp));
        ((TextView) view.findViewById(R.id.oo)).setText(getString(R.string.bn));
        ((TextView) view.findViewById(R.id.on)).setText(getString(R.string.bm));
        ((TextView) view.findViewById(R.id.jj)).setText(getString(R.string.du));
        ((TextView) view.findViewById(R.id.jl)).setText(getString(R.string.dv));
        ((TextView) view.findViewById(R.id.jn)).setText(getString(R.string.dw));
        ((TextView) view.findViewById(R.id.ji)).setText(getString(R.string.dt));
        ((TextView) view.findViewById(R.id.pr)).setText(getString(R.string.hc));

        //set on click action
        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);

    }

    @Override
    public void init() {
        super.init();
        // Hidden while smart clean is on.
        boostPanel.setVisibility(app.getSettingsManager().isSmartCleanEnabled()?View.GONE:View.VISIBLE);

        titleBar.setTitle(getString(R.string.cn), R.drawable.ft);
        // The back listener is this object, so back clicks arrive in onClick.
        titleBar.setBackOnClickListener(this);
        titleBar.refresh();

        // The animation and its images come from the cool_over assets folder; this object is the
        // listener, so onAnimationEnd performs the reveal.
        lottieView.setAnimation("cool_over/data.json");
        lottieView.setImageAssetsFolder("cool_over/images/");
        lottieView.addAnimatorListener(this);
        lottieView.playAnimation();
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

        // animatedPanel stays null until bindViews(View) has run. After that the panels are
        // revealed, the interstitial shown and the completion logged.
        if (animatedPanel != null) {
            animatedPanel.setVisibility(View.VISIBLE);
            // R.anim.q animates the panel just shown, and R.anim.s animates the result panel.
            animatedPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.q));
            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            resultPanel.setVisibility(View.VISIBLE);
            resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.s));
            // This interstitial is the one CpuCompletedPresenter starts loading in onCreate; it is
            // fetched through the BjuApp singleton rather than the app field.
            BjuApp.getInstance().getAdManager().getAd(ActionType.CPU_COMPLETED_INTERSTITIAL).show();
            app.logEvent("fun", "complete", "cpu_cooler_completed");
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onClick(View v) {

        // After its case runs here, each click still reaches FeatureNavigator.openFeature below
        // with the same id, including back and smart clean.
        switch (v.getId()) {
            case R.id.bk:
                // A running animation is stopped before the activity finishes.
                if (lottieView.isAnimating()) {
                    lottieView.cancelAnimation();
                }
                getActivity().finish();
                break;
            case R.id.on:
                // Enabling smart clean also animates the result and boost panels away, in line
                // with init hiding the boost panel when smart clean is already on.
                FeatureNavigator.enableSmartClean(app);
                ViewAnimator.animateDismiss(resultPanel, boostPanel);
                ToastUtil.show(getString(R.string.bo));
                app.logEvent("fun", "click", "cpu_cooler_smart_clean_enable");
                break;
        }

        FeatureNavigator.openFeature(getActivity(), v.getId());
    }


    @Override
    public void onDataChanged(int type, Object data) {
        super.onDataChanged(type, data);

        // Type 2 comes from the presenter's Back handling and type 3 from its ad-ready message,
        // carrying the ad view that AnimationHelper attaches to the clean panel; other types are
        // ignored.
        switch (type) {
            case 2:
                if (lottieView.isAnimating()) {
                    lottieView.cancelAnimation();
                }
                break;
            case 3:
                View adView = (View) data;
                AnimationHelper.attachView(cleanPanel, adView);
                break;
            default:
                break;
        }
    }
}
