/*
 * Drives the memory scan screen. startScan asks the data module to scan processes; the result
 * returns through onEvent as a CacheSummary and is handed to the view as code 1. handleMessage
 * relays the adapter's messages, R.id.id as code 2 and R.id.ie as code 3, and shows the scan ad
 * slot's view as code 4. That slot is loaded in onCreate and released in onPause.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.da.cf.phonecler2.R;

import java.math.BigDecimal;
import java.util.Iterator;

public class MemoryScanPresenter extends BasePresenter<MemoryScanView> {


    public MemoryScanPresenter(BaseActivity context) {
        super(context);
    }

    @Override
    public void onCreate() {
        app.getAdManager().load(ActionType.MEMORY_SCANNED);
        NotificationClickReporter.reportClick(app, getActivity().getIntent());
    }

    @Override
    public void onResume() {

    }


    @Override
    public void onPause() {
        app.getAdManager().release(ActionType.MEMORY_SCANNED);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.hk && ActionType.CPU_SCANNED.getKey().equals(msg.obj)) {
            // nothing to do for the CPU scan result
        } else if (msg.what == R.id.id) {
            view.onDataChanged(2, msg.obj);
        } else if (msg.what == R.id.ie) {
            view.onDataChanged(3, msg.obj);
        } else if (msg.what == R.id.hk && ActionType.MEMORY_SCANNED.getKey().equals(msg.obj)) {
            View adView = app.getAdManager().getAdView(ActionType.MEMORY_SCANNED);
            if (adView != null) {
                view.onDataChanged(4, adView);
            }
            msg.arg1 = R.id.ip;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onEvent(AdEvent adEvent, AdExtra adExtra, Object data) {
        // Acts only on a CacheSummary whose getCode() is 0; other events are dropped.
        if (adEvent instanceof CacheSummary && adEvent.getCode() == 0 ) {
            ProcessSummary summary = app.getDataModule().getDeviceInfo().getProcessSummary();
            // When flag three is set, one fixed package is dropped from the list and its size is
            // taken off the total. Removal goes through Iterator.remove because removing through
            // the list during iteration would throw ConcurrentModificationException.
            if (app.getServiceFactory().getFlagStore().getFlagThree()) {
                Iterator<AppProcessInfo> iterator = summary.getProcesses().iterator();
                while (iterator.hasNext()) {
                    AppProcessInfo process = iterator.next();
                    if ("com.facebook.katana".equals(process.getProcessName())) {
                        iterator.remove();
                        // Worked example: with a total of 512.34, a process of 52,428,800 bytes
                        // gives 50.0. The difference, 512.34 - 50.0, is rounded back to two places
                        // as 462.34, which absorbs any double error.
                        double mbs = (double) process.getMemory() / 1024 / 1024;
                        double fixedMbs = new BigDecimal(mbs).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        double remaining = summary.getTotalRatio() - fixedMbs;
                        summary.setTotalRatio(new BigDecimal(remaining).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    }
                }
            }
            view.onDataChanged(1, summary);
        }
    }

    public void startScan() {
        app.getDataModule().scanProcesses(getActivity());
    }


}
