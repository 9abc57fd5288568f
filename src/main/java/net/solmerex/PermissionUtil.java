/*
 * Checks whether a permission is granted, with WRITE_SETTINGS handled through Settings.System.
 */
package net.solmerex;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * WRITE_SETTINGS is granted in system settings from Android 6, not at runtime.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Manifest.permission.WRITE_SETTINGS.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        // All other permissions, and WRITE_SETTINGS below Android 6, use the normal runtime grant
        // check.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
