/*
 * Backs BatteryScanView. It loads the BATTERY_SCANNED ad slot on creation and releases it on
 * destroy, reports the launching intent to NotificationClickReporter, and starts process scanning
 * when the view asks. Messages and events become view data codes: a matching ad container becomes
 * 3, an R.id.hy object becomes 5, and a CacheSummary event with code 0 becomes 6 with the device
 * process summary.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.da.cf.phonecler2.R;

public class BatteryScannedPresenter extends BasePresenter<BatteryScanView> {

    public BatteryScannedPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getAdManager().load(ActionType.BATTERY_SCANNED);
        NotificationClickReporter.reportClick(app, getActivity().getIntent());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        app.getAdManager().release(ActionType.BATTERY_SCANNED);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.hk:
                if (ActionType.BATTERY_SCANNED.getKey().equals(msg.obj)) {
                    View nativeAdContainer = app.getAdManager().getAdView(ActionType.BATTERY_SCANNED);
                    if (nativeAdContainer != null) {
                        view.onDataChanged(3, nativeAdContainer);
                    }
                    msg.arg1 = R.id.ip;
                }
                break;
            case R.id.hy:
                // The view casts msg.obj to StateWrapper, so senders of R.id.hy must put one
                // there.
                view.onDataChanged(5, msg.obj);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        view.onDataChanged(2, null);
        getActivity().finish();
    }

    @Override
    public void onEvent(AdEvent event, AdExtra args, Object object) {
        // Other codes are dropped. In that case the view keeps a null scanResult and
        // ScanCompleteRunnable goes straight to the clean screen.
        if (event instanceof CacheSummary) {
            if (event.getCode() == 0) {
                ProcessSummary summary = app.getDataModule().getDeviceInfo().getProcessSummary();
                view.onDataChanged(6, summary);

            }
        }
    }

    public void startScanning() {
        app.getDataModule().scanProcesses(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
