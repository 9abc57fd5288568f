/*
 * Builds the notification posted for trigger id 4 from fixed image and string resources. The
 * package name it receives is kept in the base data field but is not read here.
 */
package net.solmerex;

import android.app.Notification;
import android.content.Context;

import com.da.cf.phonecler2.R;

public class AppNotification extends BaseNotificationTask {
    public AppNotification(Context context, int type, String pkg) {
        super(context, type, pkg);
    }

    public Notification buildNotification() {

        NotificationBuilder.NotificationContent content = new NotificationBuilder.NotificationContent();
        content.type = type;
        content.imageResource = R.drawable.hg;
        content.summary = EventBuilder.resolveString(context, R.string.u);
        content.detail = EventBuilder.resolveString(context, R.string.t);
        content.actionLabel = EventBuilder.resolveString(context, R.string.e6);
        // The content's type decides which activity NotificationBuilder opens when the
        // notification is tapped.
        return new NotificationBuilder(context, content).build();
    }
}
