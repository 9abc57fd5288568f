package net.solmerex;

/**
 * Keeps whether the screen is on, from ChargingManager's SCREEN_ON/OFF broadcasts.
 */
public class ScreenMonitor {

    private static final ScreenMonitor INSTANCE = new ScreenMonitor();
    private boolean screenOn = true;

    public static ScreenMonitor getInstance() {
        return INSTANCE;
    }

    public void onScreenOn() {
        screenOn = true;
    }

    public void onScreenOff() {
        screenOn = false;
    }
}
