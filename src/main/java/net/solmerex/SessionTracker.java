/*
 * Presenter that counts taps and sets the dev flag in AppConfig from the tenth tap onward. The
 * other lifecycle and event callbacks do nothing.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;

public class SessionTracker extends BasePresenter<MainMenuView> {

    /**
     * The count is static, so all instances share it, and it lasts until onCreate resets it to 0.
     */
    private static int tapCount = 0;

    public SessionTracker(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        tapCount = 0;
    }

    public void recordTap() {
        tapCount++;
        // Every tap at or past 10 writes the flag again, and the count keeps growing.
        if (tapCount >= 10) {
            AppConfig.getInstance().putBoolean("dev", true);
        }
    }

    @Override
    public void onStart() {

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
    public void handleMessage(Message msg) {

    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object arg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent payload) {

    }
}
