/*
 * Home screen activity that pairs a MainPageView with a JunkCleanerPresenter. onCreate lays a
 * white, logo-centred cover over the content and asks the ad manager to show the SPLASH ad.
 * hideSplash takes the cover down, and handleBack finishes the activity.
 */
package net.solmerex;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.da.cf.phonecler2.R;

/**
 * The home screen. Opened after a splash ad (With_Interstitial), it shows that ad over a cover
 * until the ad closes.
 */
public class MainBj extends BaseActivity {

    private ImageView splashCover;
    /**
     * Starts false and is set only by hideSplash; onCreate checks it, so the cover is added only
     * while the splash has not been hidden on this instance.
     */
    private boolean splashHidden;

    @Override
    protected BaseView createView() {
        return new MainPageView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new JunkCleanerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!splashHidden) {
            splashCover = new ImageView(this);
            splashCover.setImageResource(R.mipmap.logo);
            splashCover.setScaleType(ImageView.ScaleType.CENTER);
            splashCover.setBackgroundColor(0xFFFFFFFF);
            // addContentView puts the cover on top of any content already set, filling the window
            // in both directions.
            addContentView(splashCover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            app.getAdManager().getAd(ActionType.SPLASH).show();
        }
    }

    public void hideSplash() {
        splashHidden = true;
        // The null check lets hideSplash be called more than once: the first call removes the
        // cover and clears the reference, and later calls only set the flag.
        if (splashCover != null) {
            ((ViewGroup) splashCover.getParent()).removeView(splashCover);
            splashCover = null;
        }
    }

    public void handleBack() {
        finish();
    }
}
