/*
 * Builds the notification for trigger id 5, which shows a storage usage figure as a percent.
 */
package net.solmerex;

import android.app.Notification;
import android.content.Context;

import com.da.cf.phonecler2.R;

public class StorageUsageNotification extends BaseNotificationTask {
    private int storageUsage;
    public StorageUsageNotification(Context context, int type, int storageUsage) {
        super(context, type, storageUsage);
        this.storageUsage = storageUsage;
    }

    public Notification buildNotification() {

        NotificationBuilder.NotificationContent content = new NotificationBuilder.NotificationContent();
        content.type = type;
        content.imageResource = R.drawable.hh;
        // The number shown is the stored usage plus 10, so 70 is displayed as 80%. It fills the
        // format argument of string w.
        content.summary = EventBuilder.resolveString(context, R.string.w, String.valueOf(storageUsage + 10)) + "%";
        content.detail = EventBuilder.resolveString(context, R.string.v);
        content.actionLabel = EventBuilder.resolveString(context, R.string.e5);
        return new NotificationBuilder(context, content).build();
    }
}
