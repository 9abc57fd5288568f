package net.solmerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A dismissed cleaner notification frees the trigger for the next one.
 */
public class NotificationDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs for every broadcast delivered here, without checking the action or extras.
        BjuApp.getInstance().getDataModule().getNotificationTrigger().stop();
    }
}
