package net.solmerex;

import android.os.SystemClock;

import java.util.ArrayList;

public class BatteryInfo {
    /**
     * Static history of readings filled by the four-argument constructor; the no-argument
     * constructor leaves it untouched.
     */
    public static ArrayList<BatteryInfo> instances = new ArrayList<>();

    private float temp;
    private int radio;
    private boolean charging;
    private int chargingType;
    private long timestamp;

    public BatteryInfo() {
    }

    public BatteryInfo(float temp, int radio, boolean charging, int chargingType) {
        this.temp = temp;
        this.radio = radio;
        this.charging = charging;
        this.chargingType = chargingType;
        this.timestamp = SystemClock.elapsedRealtime();
        // Keep only same state, charging or not
        if (instances.size() == 0) {
            instances.add(this);
        } else {
            BatteryInfo previous = instances.get(instances.size() - 1);
            // Kept only if the charge state matches and time did not go back, and then only if
            // radio changed: 50, 50, 51 while charging stores 50, 51.
            if (previous.charging == charging && previous.timestamp <= timestamp) {
                if (previous.radio != radio) {
                    instances.add(this);
                }
            } else {
                // A charge-state change or an earlier timestamp restarts the history with this
                // reading alone.
                instances.clear();
                instances.add(this);
            }
        }
    }

    public float getTemp() {
        return this.temp;
    }

    public int getRadio() {
        return this.radio;
    }

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "temp=" + temp +
                ", radio=" + radio +
                ", charging=" + charging +
                ", chargingType=" + chargingType +
                '}';
    }
}
