/*
 * Turns smart clean on through the settings manager, and maps a clicked view id to one of four
 * screens. Each screen opens through the activity and logs a click event named after the feature.
 */
package net.solmerex;

import android.content.Intent;

import com.da.cf.phonecler2.R;

public class FeatureNavigator {

    /**
     * Turns smart clean on and clears the flag that the user turned it off.
     */
    public static void enableSmartClean(BjuApp app) {
        app.getSettingsManager().setSmartCleanEnabled(true);
        app.getSettingsManager().setSmartCleanOff(false);
    }

    /**
     * Ids other than the four listed fall through the switch and open nothing.
     */
    public static void openFeature(BaseActivity activity, int viewId) {
        switch (viewId) {
            case R.id.jh:
                openAudio(activity);
                break;
            case R.id.jk:
                openPictures(activity);
                break;
            case R.id.jm:
                openVideos(activity);
                break;
            case R.id.po:
                openInstalledApps(activity);
                break;

        }
    }

    private static void openPictures(BaseActivity activity) {
        // Each opener follows the same steps: an explicit intent to its activity class,
        // openActivity, then a "fun"/"click" event with a label for that feature.
        Intent intent = new Intent(activity, PictureBjActivity.class);
        activity.openActivity(intent);
        BjuApp.getInstance().logEvent("fun", "click", "func_picture");
    }

    private static void openVideos(BaseActivity activity) {
        Intent intent = new Intent(activity, VideoBjActivity.class);
        activity.openActivity(intent);
        BjuApp.getInstance().logEvent("fun", "click", "func_video");
    }

    private static void openAudio(BaseActivity activity) {
        Intent intent = new Intent(activity, AudioBjActivity.class);
        activity.openActivity(intent);
        BjuApp.getInstance().logEvent("fun", "click", "func_audio");
    }

    private static void openInstalledApps(BaseActivity activity) {
        Intent intent = new Intent(activity, BjAppActivity.class);
        activity.openActivity(intent);
        BjuApp.getInstance().logEvent("fun", "click", "func_installed_apps");
    }
}
