/*
 * Drives the battery-saver completion screen. On creation it loads two ad slots, cleans the
 * process names that the scan screen put into the launching intent, sets a config flag and
 * schedules a delayed message. Loaded ads come back as R.id.hk messages, and the one matching
 * BATTERY_COMPLETED's key is passed to the view as data code 3. Back presses send code 2 before
 * the activity finishes.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.da.cf.phonecler2.R;

import java.util.HashSet;

public class BatteryCompletedPresenter extends BasePresenter<BatteryCompletedView> {

    public BatteryCompletedPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getAdManager().load(ActionType.BATTERY_COMPLETED_INTERSTITIAL);
        app.getAdManager().load(ActionType.BATTERY_COMPLETED);
        // The set arrives under "selectmemorychooseset", the key
        // BatteryScanView.startCleanActivity writes, and the unchecked cast requires a HashSet or
        // null there.
        HashSet<String> selectedNames = (HashSet<String>)getActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        app.getDataModule().cleanSelected(getActivity(), selectedNames);
        AppConfig.getInstance().putBoolean("batterysaverinterval", true);
        scheduleMessage("batterysaverinterval");
    }

    @Override
    public void onDestroy() {
        app.getAdManager().release(ActionType.BATTERY_COMPLETED);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.hk:
                if (ActionType.BATTERY_COMPLETED.getKey().equals(msg.obj)) {
                    View nativeAdContainer = app.getAdManager().getAdView(ActionType.BATTERY_COMPLETED);
                    if (nativeAdContainer != null) {
                        view.onDataChanged(3, nativeAdContainer);
                    }
                    msg.arg1 = R.id.ip;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Code 2 makes the view cancel a running Lottie animation before the activity finishes.
        view.onDataChanged(2, null);
        getActivity().finish();
    }

    @Override
    public void onEvent(AdEvent event, AdExtra args, Object object) {
        if (event instanceof WhitelistPackages) {
            event.getCode();
        }
    }


    /**
     * Builds a pooled Message tagged R.id.i6 with the given type in obj and posts it through app
     * after 5 * 60 * 1000 = 300000 ms. onCreate passes the same key it has just set to true in
     * AppConfig.
     */
    public void scheduleMessage(String type) {
        Message msg = Message.obtain();
        msg.what = R.id.i6;
        msg.obj = type;
        // delivered after five minutes
        app.sendMessageDelayed(msg, 5 * 60 * 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

}
