/*
 * Drives the CPU scan screen: onCreate requests the CPU_SCANNED ad, starts the process scan and
 * reports a notification click from the launching intent. Scan results come back through onEvent.
 * Handler messages bring the ad view as type 3 and selection updates as type 5, and all of these
 * reach the CpuCoolerView through onDataChanged.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.da.cf.phonecler2.R;

public class CpuScannedPresenter extends BasePresenter<CpuCoolerView> {


    public CpuScannedPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        // Starts the scan right after requesting the ad, and its results are read back in
        // onEvent.
        app.getAdManager().load(ActionType.CPU_SCANNED);
        app.getDataModule().scanProcesses(getActivity());
        NotificationClickReporter.reportClick(app, getActivity().getIntent());

    }


    @Override
    public void onStop() {
        app.getAdManager().release(ActionType.CPU_SCANNED);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.hk && ActionType.CPU_SCANNED.getKey().equals(msg.obj)) {
            View adView = app.getAdManager().getAdView(ActionType.CPU_SCANNED);
            if (adView != null) {
                view.onDataChanged(3, adView);
            }
            // arg1 is set on a match even when no ad view was returned.
            msg.arg1 = R.id.ip;
        } else if (msg.what == R.id.i1) {
            // R.id.i1 is the id under which SelectableGroupAdapter posts its select-all and
            // per-item changes; the payload is forwarded unchanged as type 5.
            view.onDataChanged(5, msg.obj);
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
        // Only status 0 events are forwarded. CacheSummary sends the process summary as
        // type 6, and TemperatureInfo sends the CPU info as type 4.
        if (event instanceof CacheSummary && event.getCode() == 0) {
            ProcessSummary processSummary = app.getDataModule().getDeviceInfo().getProcessSummary();
            view.onDataChanged(6, processSummary);
        } else if (event instanceof TemperatureInfo && event.getCode() == 0) {
            CpuInfo cpuInfo = app.getDataModule().getDeviceInfo().getCpuInfo();
            view.onDataChanged(4, cpuInfo);
        }
    }

    public void refreshCpuStatus() {
        // Passes the request to the data module with the current activity.
        app.getDataModule().refreshCpuStatus(getActivity());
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
