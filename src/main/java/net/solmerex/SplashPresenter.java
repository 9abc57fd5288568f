package net.solmerex;

import android.content.Intent;
import android.os.Message;

import com.da.cf.phonecler2.R;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        // The timeout and the ad request start only when ads are enabled; without ads main opens
        // at once.
        if (app.getAdManager().isAdEnabled()){
            scheduleSplashTimeout();
        } else {
            openMain(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Either message for the splash key opens main with the interstitial flag off and
            // marks the message consumed.
            case R.id.hn:
            case R.id.ho:
                if (ActionType.SPLASH.getKey().equals(msg.obj)){
                    openMain(false);
                    msg.arg1 = R.id.ip;
                }
                break;
            case R.id.hp:
                // Pauses the animation for every R.id.hp message, before the key is checked.
                view.setState(2);
                if (ActionType.SPLASH.getKey().equals(msg.obj)) {
                    getActivity().removeMessages(R.id.ij);
                    // Opens main with the interstitial flag on, then resets the splash ad.
                    openMain(true);
                    app.getAdManager().getAd(ActionType.SPLASH).reset();
                    msg.arg1 = R.id.ip;
                }
                break;
            case R.id.hr:
                // Restarts the 10-second timeout and the ad request.
                scheduleSplashTimeout();
                msg.arg1 = R.id.ip;
                break;
            case R.id.ij:
                openMain(false);
                break;

        }
    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object extraData) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Queues R.id.ij after 10000 ms as a fallback exit. If the request returns false or throws,
     * main opens at once, and openMain cancels the fallback.
     */
    private void scheduleSplashTimeout() {
        getActivity().sendMessageDelayed(R.id.ij, 10000L);
        try {
            if (!app.getAdManager().load(ActionType.SPLASH)) {
                openMain(false);
            }
        } catch (Exception e) {
            openMain(false);
        }
    }

    private void openMain(boolean withInterstitial) {
        // Cancels the pending timeout first, so main is opened only once. withInterstitial is sent as
        // "With_Interstitial".
        getActivity().removeMessages(R.id.ij);
        Intent intent = new Intent(getActivity(), MainBj.class);
        intent.putExtra("With_Interstitial", withInterstitial);
        getActivity().openActivity(intent);
        getActivity().finish();
    }
}
