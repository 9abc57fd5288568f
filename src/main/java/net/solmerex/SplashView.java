/*
 * Plays a Lottie splash animation from the splash/ assets as soon as the view is initialised. The
 * presenter can restart it with state 1 or pause it with state 2.
 */
package net.solmerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.da.cf.phonecler2.R;

public class SplashView extends BaseView<SplashPresenter> {

    LottieAnimationView animationView;

    public SplashView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context){
        return LayoutInflater.from(context).inflate(R.layout.aj, this);
    }

    @Override
    public void bindViews(View view) {
        animationView = view.findViewById(R.id.ms);
    }

    @Override
    public void init() {
        super.init();

        animationView.setAnimation("splash/data.json");
        animationView.setImageAssetsFolder("splash/images/");
        animationView.playAnimation();

    }

    @Override
    public void setState(int state) {
        super.setState(state);
        switch (state) {
            case 1:
                animationView.setAnimation("splash/data.json");
                animationView.setImageAssetsFolder("splash/images/");
                // State 1 reloads the animation but starts playback only when it is not already
                // running.
                if (!animationView.isAnimating()) {
                    animationView.playAnimation();
                }
                break;
            case 2:
                // Pausing keeps the current frame; SplashPresenter sets state 2 when its R.id.hp
                // message arrives.
                animationView.pauseAnimation();
                break;
        }
    }
}
