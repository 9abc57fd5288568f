/*
 * Runs the completion step of CPU cooling. On creation it loads two ads, cleans the packages
 * chosen on the previous screen and raises a flag in AppConfig. When the app's handler reports the
 * CPU_COMPLETED ad as ready, the ad view goes to the view as type 3. Back sends type 2 to stop the
 * animation and then finishes.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.da.cf.phonecler2.R;

import java.util.HashSet;

public class CpuCompletedPresenter extends BasePresenter<CpuCompletedView> {


    public CpuCompletedPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getAdManager().load(ActionType.CPU_COMPLETED_INTERSTITIAL);
        app.getAdManager().load(ActionType.CPU_COMPLETED);

        // The package set arrives as a serializable intent extra and is cast to HashSet without a
        // check.
        HashSet<String> selectedPackages = (HashSet<String>) getActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        app.getDataModule().cleanSelected(getActivity(), selectedPackages);
        AppConfig.getInstance().putBoolean("cpuCoolerIntercal", true);
        scheduleFlagReset("cpuCoolerIntercal");
    }

    @Override
    public void onStop() {
        app.getAdManager().release(ActionType.CPU_COMPLETED);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.hk && ActionType.CPU_COMPLETED.getKey().equals(msg.obj)) {
            View adView = app.getAdManager().getAdView(ActionType.CPU_COMPLETED);
            if (adView != null) {
                view.onDataChanged(3, adView);
            }
            // arg1 is set on a match even when no ad view was returned.
            msg.arg1 = R.id.ip;
        }
    }

    @Override
    public void onBackPressed() {
        //reset animation process
        view.onDataChanged(2, null);
        getActivity().finish();
    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object result) {
        if (event instanceof WhitelistPackages) {
            event.getCode();
        }
    }

    public void scheduleFlagReset(String flagKey) {
        // The key rides in msg.obj, and the message reaches the app after 5 * 60 * 1000 = 300000
        // ms, which is five minutes.
        Message msg = Message.obtain();
        msg.what = R.id.i6;
        msg.obj = flagKey;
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
