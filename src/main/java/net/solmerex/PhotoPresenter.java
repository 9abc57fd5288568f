/*
 * Presenter for a single full-screen picture. On create it reads the picPath extra and, if
 * present, passes it to the view as state 1; the other lifecycle, message and event callbacks do
 * nothing.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

public class PhotoPresenter extends BasePresenter<PhotoView> {

    public PhotoPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        String picPath = getActivity().getIntent().getStringExtra("picPath");
        // An absent or empty extra leaves the view without an image.
        if (!TextUtils.isEmpty(picPath)) {
            view.onDataChanged(1, picPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {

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
}
