package net.solmerex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The feature switches the user sets: smart clean, the charging screen and easy swipe.
 */
public class SettingsManager {

    /**
     * Defaults when unset: smart clean off, charging screen on, easy swipe off, toggle allowed.
     */
    private final SharedPreferences prefs;

    public SettingsManager(BjuApp app) {
        prefs = app.getSharedPreferences("feature_switches", Context.MODE_PRIVATE);
    }

    public boolean isSmartCleanEnabled() {
        return prefs.getBoolean("smart_clean", false);
    }

    public void setSmartCleanEnabled(boolean enabled) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        prefs.edit().putBoolean("smart_clean", enabled).apply();
    }

    /**
     * Records that the user turned smart clean off himself.
     */
    public void setSmartCleanOff(boolean off) {
        // Stored apart from smart_clean, so the two flags can differ.
        prefs.edit().putBoolean("smart_clean_off", off).apply();
    }

    public boolean isChargingEnabled() {
        return prefs.getBoolean("charging_screen", true);
    }

    public void setChargingEnabled(boolean enabled) {
        prefs.edit().putBoolean("charging_screen", enabled).apply();
    }

    public boolean isSwipeEnabled() {
        return prefs.getBoolean("easy_swipe", false);
    }

    public void setSwipeEnabled(boolean enabled) {
        prefs.edit().putBoolean("easy_swipe", enabled).apply();
    }

    /**
     * Whether the user may switch smart clean off; when not, the home switch stays on.
     */
    public boolean isToggleAllowed() {
        return prefs.getBoolean("toggle_allowed", true);
    }
}
