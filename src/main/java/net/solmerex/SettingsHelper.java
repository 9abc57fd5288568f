/*
 * Reads and writes string and long values in the system settings store through the application's
 * content resolver. Writes are skipped silently without the WRITE_SETTINGS permission, and write
 * errors are swallowed, so callers get no sign that a value was not saved.
 */
package net.solmerex;

import android.Manifest;
import android.content.ContentResolver;
import android.provider.Settings;

public class SettingsHelper {
    private CleanerApp application;

    public SettingsHelper(CleanerApp application) {
        this.application = application;
    }

    public void markFirstLaunch() {
        // The package name and "is_first_launch" are joined with no separator, so "p.q" gives the
        // key "p.qis_first_launch".
        putString(this.application.getPackageName() + "is_first_launch", "true");
    }

    public String getString(String key) {
        return Settings.System.getString(getResolver(), key);
    }

    public void putString(String key, String value) {
        if (!PermissionUtil.hasPermission(this.application, Manifest.permission.WRITE_SETTINGS)) {
            return;
        }

        ContentResolver resolver = this.getResolver();

        try {
            Settings.System.putString(resolver, key, value);
        } catch (Exception e) {
            return;
        }

    }

    public long getLong(String key) {
        // Returns 0 when the key is absent.
        return Settings.System.getLong(getResolver(), key, 0L);
    }

    public void putLong(String key, long value) {
        if (PermissionUtil.hasPermission(this.application, Manifest.permission.WRITE_SETTINGS)) {
            ContentResolver resolver = this.getResolver();

            try {
                Settings.System.putLong(resolver, key, value);
            } catch (Exception e) {
                return;
            }

        }
    }

    public ContentResolver getResolver() {
        return this.application.getContentResolver();
    }
}
