/*
 * Drives the picture screen for one folder. On create it scans the folder named by the dirPath
 * extra. It then turns data events and handler messages into view states: 1 for the loaded
 * pictures, 2 for the set of deleted paths and 3 for selection counts.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;

import com.da.cf.phonecler2.R;

import java.util.HashSet;
import java.util.List;

public class PictureDirPresenter extends BasePresenter<PictureDirView> {

    public PictureDirPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        String dirPath = getActivity().getIntent().getStringExtra("dirPath");
        app.getDataModule()
                .scanPictures(getActivity(), dirPath);
    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object extraData) {
        // StorageInfo2 with code 0 carries the scanned list and PackageSet with code 0 carries the
        // deleted paths; events with any other code are ignored.
        if (event instanceof StorageInfo2&&event.getCode()== 0){
            List<CheckableLabel> paths = app.getDataModule().getDeviceInfo().getCheckableLabels();
            view.onDataChanged(1,paths);
        }else if (event instanceof PackageSet && event.getCode() == 0) {
            HashSet<String> set = app.getDataModule().getDeviceInfo().getDeletedPaths();
            view.onDataChanged(2, set);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.hp:
                // The ad is shown only for the picture-delete key, and arg1 is set to R.id.ip only
                // in that case.
                if (ActionType.PICTURE_DELETE.getKey().equals(msg.obj)) {
                    app.getAdManager().getAd(ActionType.PICTURE_DELETE).show();
                    msg.arg1 = R.id.ip;
                }
                break;
            case R.id.ic:
                view.onDataChanged(3, msg.obj);
                break;
        }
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

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Receives the adapter's selected set from the confirm listener and passes it unchanged to the
     * data module.
     */
    public void deletePictures(HashSet<String> paths) {
        app.getDataModule()
                .deleteFiles(getActivity(), paths);
    }
}
