/*
 * Each time the screen resumes, asks the data module to scan image folders. When a MemoryInfo2
 * event with code 0 arrives, passes the device info's file entries to the view as state 1.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;

import java.util.List;

public class PictureDirListPresenter extends BasePresenter<PictureDirListView> {

    public PictureDirListPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object extraData) {
        // Other events, and MemoryInfo2 with a non-zero code, are ignored, so the grid keeps what
        // it last showed.
        if (event instanceof MemoryInfo2 && event.getCode() == 0) {
            List<FileEntry> entries = app.getDataModule().getDeviceInfo().getFileEntries();
            view.onDataChanged(1, entries);
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onResume() {
        app.getDataModule().scanImageFolders(getActivity());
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
}
