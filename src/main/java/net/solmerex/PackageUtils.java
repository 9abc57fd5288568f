/*
 * Static helpers that use CleanerApp's instance for package lookups, this app's package name and
 * version, and the system uninstall prompt.
 */
package net.solmerex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Package queries and actions through the app's PackageManager.
 */
public class PackageUtils {

    public static boolean isInstalled(String packageName) {
        try {
            // Flags of 0 ask for no extra details; only whether the lookup throws
            // NameNotFoundException decides the answer.
            CleanerApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This app's version name, or "" when unknown.
     */
    public static String getVersionName() {
        try {
            String name = CleanerApp.getInstance().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // versionName can be null in PackageInfo, so null is turned into "", the same result
            // as a failed lookup.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName() {
        return CleanerApp.getInstance().getPackageName();
    }

    /**
     * Asks the system to uninstall the package.
     */
    public static void uninstall(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CleanerApp.getInstance().startActivity(intent);
    }
}
