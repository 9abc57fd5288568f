/*
 * Builds the notification for trigger id 6, which shows a memory usage figure as a percent.
 */
package net.solmerex;

import android.app.Notification;
import android.content.Context;

import com.da.cf.phonecler2.R;

public class MemoryUsageNotification extends BaseNotificationTask {
    private int memoryUsage;
    public MemoryUsageNotification(Context context, int type, int memUsage) {
        super(context, type, memUsage);
        this.memoryUsage = memUsage;
    }

    public Notification buildNotification() {

        NotificationBuilder.NotificationContent content = new NotificationBuilder.NotificationContent();
        content.type = type;
        content.imageResource = R.drawable.hf;
        // The number shown is the stored usage plus 10, so 55 is displayed as 65 followed by %. It
        // fills the format argument of string s.
        content.summary = EventBuilder.resolveString(context, R.string.s, String.valueOf(memoryUsage + 10)) + "%";
        content.detail = EventBuilder.resolveString(context, R.string.r);
        content.actionLabel = EventBuilder.resolveString(context, R.string.e5);
        return new NotificationBuilder(context, content).build();
    }
}
