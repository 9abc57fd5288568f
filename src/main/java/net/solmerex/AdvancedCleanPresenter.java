/*
 * Drives the advanced clean screen. It loads the ADVANCED_CLEAN ad on create and scans installed
 * apps each time the screen starts. It sends results to CleanResultView through onDataChanged: a
 * successful AppUsage event becomes a type 1 update with the app count and total size, and an ad
 * message on R.id.hk becomes a type 2 update carrying the ad view. Both sides must agree on these
 * type numbers and payload classes.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.da.cf.phonecler2.R;

import java.util.List;

public class AdvancedCleanPresenter extends BasePresenter<CleanResultView> {

    public AdvancedCleanPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        // This placement's ad is loaded on create and released when the screen is destroyed.
        app.getAdManager().load(ActionType.ADVANCED_CLEAN);
    }

    @Override
    public void onStart() {
        // Rescanning on every start keeps the count current; the result is read back from the data
        // module when the AppUsage event arrives.
        app.getDataModule().scanInstalledApps(getActivity());
        view.onRefresh();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        app.getAdManager().release(ActionType.ADVANCED_CLEAN);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object data) {
        // Only a zero code counts as success. Sizes are summed as longs, so apps of 1000, 2000 and
        // 3000 give texts of "3" and the formatted 6000.
        if (event instanceof AppUsage && event.getCode() == 0) {
            List<AppInfo> appInfos = app.getDataModule().getDeviceInfo().getApps();
            long size = 0;
            for (int i = 0; i < appInfos.size(); i++) {
                size += appInfos.get(i).getSize();
            }
            String[] texts = {String.valueOf(appInfos.size()), FileSizeUtils.formatSize(size).toString()};
            view.onDataChanged(1, texts);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.hk:
                // Messages for other placements are ignored, and arg1 is set even when no ad view
                // is available.
                if (ActionType.ADVANCED_CLEAN.getKey().equals(msg.obj)) {
                    View adContent = app.getAdManager().getAdView(ActionType.ADVANCED_CLEAN);
                    if (adContent != null) {
                        view.onDataChanged(2, adContent);
                    }
                    msg.arg1 = R.id.ip;
                }
                break;
        }
    }
}
