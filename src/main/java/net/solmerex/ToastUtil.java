/*
 * Shows a short toast through CleanerApp's application context, so callers need no activity.
 */
package net.solmerex;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(CleanerApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
