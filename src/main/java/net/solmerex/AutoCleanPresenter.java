/*
 * Runs an automatic clean. On create it scans running processes. When the CacheSummary event
 * succeeds, it totals their memory, stores the total as a megabyte string and asks the data module
 * to clean each scanned process by name. When a WhitelistPackages event later succeeds, the stored
 * total goes to AutoCleanView as a type 1 update, so totalSize is state shared between the two
 * events.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

public class AutoCleanPresenter extends BasePresenter<AutoCleanView> {

    private String totalSize;

    public AutoCleanPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getDataModule().scanProcesses(getActivity());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // On pause, the AUTO_CLEAN ad is released and the deferred variant is loaded.
        app.getAdManager().release(ActionType.AUTO_CLEAN);
        app.getAdManager().load(ActionType.AUTO_CLEAN_DEFER);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object data) {
        if (event instanceof CacheSummary && event.getCode() == 0) {
            ProcessSummary result = app.getDataModule().getDeviceInfo().getProcessSummary();
            long size = 0;
            List<AppProcessInfo> infos = result.getProcesses();
            for (AppProcessInfo appInfo : infos) {
                size += appInfo.getMemory();
            }
            // Divides by 1024 twice and rounds half-up to two places: a size of 3,670,016 gives
            // 3.5 and the string "3.5MB", since doubleValue drops trailing zeros.
            totalSize = String.valueOf(new BigDecimal((double) size / 1024 / 1024)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "MB";
            app.getDataModule().cleanSelected(getActivity(), collectPackageNames(result));
        } else if (event instanceof WhitelistPackages && event.getCode() == 0) {
            view.onDataChanged(1, totalSize);
        }
    }

    @NonNull
    private HashSet<String> collectPackageNames(ProcessSummary result) {
        List<AppProcessInfo> infos = result.getProcesses();
        HashSet<String> packageNames = new HashSet<>();
        for (AppProcessInfo info : infos) {
            packageNames.add(info.getProcessName());
        }
        return packageNames;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
