package net.solmerex;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {

    /**
     * Asks through the fragment when one is given (its onRequestPermissionsResult gets the answer),
     * else through the activity.
     */
    public static void requestPermissions(Activity activity, Fragment fragment, int requestCode, String[] permissions) {
        // Fragment.requestPermissions exists only from API 23. Otherwise the activity gets the
        // answer, even when a fragment was given.
        if (fragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
