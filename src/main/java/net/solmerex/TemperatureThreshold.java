/*
 * Singleton that compares a battery reading with a fixed limit of 45, in getTemp()'s units. Only
 * strictly higher counts: 45.0 is not over, 45.1 is.
 */
package net.solmerex;

/**
 * The battery temperature above which notification 2 is sent.
 */
public class TemperatureThreshold {

    private static final TemperatureThreshold INSTANCE = new TemperatureThreshold();
    private static final float THRESHOLD = 45f;

    public static TemperatureThreshold getInstance() {
        return INSTANCE;
    }

    public boolean isOverThreshold(BatteryInfo info) {
        return info.getTemp() > THRESHOLD;
    }
}
