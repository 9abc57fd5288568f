/*
 * Builds the notification for trigger id 2 from fixed image and string resources.
 */
package net.solmerex;

import android.app.Notification;
import android.content.Context;

import com.da.cf.phonecler2.R;

public class JunkNotification extends BaseNotificationTask {
    public JunkNotification(Context context, int type, BatteryInfo batteryStatus) {
        super(context, type, batteryStatus);
    }

    public Notification buildNotification() {

        NotificationBuilder.NotificationContent content = new NotificationBuilder.NotificationContent();
        content.type = type;
        content.imageResource = R.drawable.hc;
        // Summary, detail and action label all come from resources. The BatteryInfo passed in is
        // kept in the base data field and is not read here.
        content.summary = EventBuilder.resolveString(context, R.string.m);
        content.detail = EventBuilder.resolveString(context, R.string.l);
        content.actionLabel = EventBuilder.resolveString(context, R.string.e5);
        return new NotificationBuilder(context, content).build();
    }
}
