package net.solmerex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences. An interval key is set true when its cleaning ends and cleared by the app
 * on R.id.i6.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Looked up on every call, so every access depends on CleanerApp.getInstance() being set.
        return CleanerApp.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background; the next read here already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean isInInterval(String key) {
        // A key that was never set counts as not in the interval.
        return getBoolean(key, false);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
