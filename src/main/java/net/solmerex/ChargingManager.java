/*
 * Tracks battery and charging state from system broadcasts. init creates the single instance and
 * registers one AppEventReceiver for battery, power, screen and unlock actions; getInstance throws
 * until init has run. handleIntent turns each battery change into a BatteryInfo that is stored on
 * the device info and dispatched to notification triggers 1 to 3. On power or screen changes it
 * may start the charging screen, and it reports screen changes to ScreenMonitor.
 */
package net.solmerex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

public class ChargingManager {

    private BjuApp app;
    private int batteryLevel;
    /**
     * Starts at 31 and is replaced by the first battery broadcast.
     */
    private float temperature = 31;
    private boolean charging;

    public ChargingManager(BjuApp app) {
        this.app = app;
    }

    private static ChargingManager instance;

    public static void init(BjuApp app) {

        if (instance == null) {
            instance = new ChargingManager(app);

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            filter.addAction(Intent.ACTION_BATTERY_OKAY);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);

            // The receiver is registered only when the instance is first created, so repeated init
            // calls never add a second receiver.
            app.registerReceiver(new AppEventReceiver(), filter);
        }

    }

    public static ChargingManager getInstance() {

        if (instance != null) {
            return instance;
        }

        throw new IllegalStateException("You must be init ChargingManager first");
    }

    public void handleIntent(Intent intent) {

        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        // Null or empty actions are ignored. ACTION_BATTERY_LOW, ACTION_BATTERY_OKAY and
        // ACTION_USER_PRESENT match no case, so they also do nothing.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED:

                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                // Converts the level to a percent: level 45 with scale 100 gives 45, and level 3
                // with scale 4 gives 75.
                batteryLevel = (int) ((level / (float) scale) * 100);

                // The extra is in tenths of a degree Celsius, so 315 becomes 31.5.
                temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;

                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                        BatteryManager.BATTERY_STATUS_UNKNOWN);

                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                // A full battery also counts as charging.
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;

                BatteryInfo info = new BatteryInfo(temperature, batteryLevel, charging, plugged);
                app.getDataModule().getDeviceInfo().setBatteryInfo(info);
                NotificationTrigger trigger = app.getDataModule().getNotificationTrigger();
                // Ids 1 to 3 are the ones NotificationBuilder.show builds from a BatteryInfo, so
                // each of them receives the same object.
                trigger.dispatch(1, info);
                trigger.dispatch(2, info);
                trigger.dispatch(3, info);
                break;

            case Intent.ACTION_POWER_CONNECTED:
                charging = true;
                // Event 0 is passed on power connect, power disconnect and screen on. Event 1 is
                // passed only on screen off while charging.
                launchChargingActivity(0);
                break;

            case Intent.ACTION_POWER_DISCONNECTED:
                charging = false;
                launchChargingActivity(0);
                break;

            case Intent.ACTION_SCREEN_ON:
                if (charging) {
                    launchChargingActivity(0);
                }
                ScreenMonitor.getInstance().onScreenOn();
                break;

            case Intent.ACTION_SCREEN_OFF:
                if (charging) {
                    launchChargingActivity(1);
                }
                ScreenMonitor.getInstance().onScreenOff();
                break;
        }
    }

    /**
     * Starts BjChargeActivity with the event in extra dsrf. It does so only when the charging
     * setting is on and the charging function config is not disabled.
     */
    private void launchChargingActivity(int event) {

        if (!app.getSettingsManager().isChargingEnabled()) {
            return;
        }

        boolean enabled = !ClipboardHelper.getInstance()
                .getFunctionInfo(ActionType.FUNCTION_CHARGING.getConfigKey())
                .isDisabled();

        if (!enabled) {
            return;
        }

        Intent intent = new Intent(app, BjChargeActivity.class);
        // The start comes from the app object rather than an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dsrf", event);
        app.startActivity(intent);
    }
}
