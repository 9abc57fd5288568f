/*
 * Reports whether the app may draw over other apps. Below Android 6 this counts as allowed without
 * asking Settings.
 */
package net.solmerex;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class OverlayPermissionUtils {

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
