/*
 * Samples battery temperature, level and charge state, and keeps a static history of samples from
 * one unbroken charging or discharging run. Only the four-argument constructor stamps the time
 * with elapsed realtime and updates that history. The no-argument one leaves every field at zero
 * and adds nothing.
 */
package net.solmerex;

import android.os.SystemClock;

import java.util.ArrayList;

public class BatteryInfo {
    /**
     * Shared by all instances and changed only by the four-argument constructor, oldest sample
     * first.
     */
    public static ArrayList<BatteryInfo> instances = new ArrayList<>();

    private float temp;
    private int level;
    private boolean charging;
    private int chargingType;
    private long timestamp;

    public BatteryInfo() {
    }

    public BatteryInfo(float temp, int level, boolean charging, int chargingType) {
        this.temp = temp;
        this.level = level;
        this.charging = charging;
        this.chargingType = chargingType;
        this.timestamp = SystemClock.elapsedRealtime();
        // Keep only same state, charging or not
        if (instances.size() == 0) {
            instances.add(this);
        } else {
            BatteryInfo previous = instances.get(instances.size() - 1);
            // Kept only if the charge state matches and time did not go back, and then only if
            // level changed: 50, 50, 51 while charging stores 50, 51.
            if (previous.charging == charging && previous.timestamp <= timestamp) {
                if (previous.level != level) {
                    instances.add(this);
                }
            } else {
                // A change in charge state, or a timestamp earlier than the last one, starts a new
                // history holding just this sample.
                instances.clear();
                instances.add(this);
            }
        }
    }

    public float getTemp() {
        return this.temp;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "temp=" + temp +
                ", level=" + level +
                ", charging=" + charging +
                ", chargingType=" + chargingType +
                '}';
    }
}
