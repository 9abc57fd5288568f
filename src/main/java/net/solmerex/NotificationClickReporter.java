/*
 * Logs a click event named clean_notification_ followed by the notification_type extra, so type 3
 * logs clean_notification_3. Nothing is logged for null input or a type of 0 or below.
 */
package net.solmerex;

import android.content.Intent;

public class NotificationClickReporter {
    public static void reportClick(BjuApp cleanerApp, Intent intent) {

        if (cleanerApp == null || intent == null) {
            return;
        }

        int type = intent.getIntExtra("notification_type", 0);

        if (type > 0) {
            cleanerApp.logEvent("fun", "click", "clean_notification_" + String.valueOf(type));
        }
    }
}
