package net.solmerex;

import android.content.Intent;

/**
 * Smart clean, from ChargingManager's SCREEN_ON/OFF broadcasts: while it is on, the AUTO_CLEAN ad
 * is loaded when the screen goes off and the smart-clean popup opens when it comes back on.
 */
public class ScreenMonitor {

    /**
     * Created eagerly, so there is one shared monitor for the process.
     */
    private static final ScreenMonitor INSTANCE = new ScreenMonitor();

    public static ScreenMonitor getInstance() {
        return INSTANCE;
    }

    public void onScreenOn() {
        BjuApp app = BjuApp.getInstance();
        if (app.getSettingsManager().isSmartCleanEnabled()) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
            // context, not an activity.
            app.startActivity(new Intent(app, AutoCleanBjActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void onScreenOff() {
        BjuApp app = BjuApp.getInstance();
        if (app.getSettingsManager().isSmartCleanEnabled()) {
            // The switch is read at each event, so enabling it between off and on opens the popup
            // without this load.
            app.getAdManager().load(ActionType.AUTO_CLEAN);
        }
    }
}
