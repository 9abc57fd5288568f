/*
 * Builds the notification for trigger id 7, which shows a battery temperature passed in as a
 * double in degrees Celsius.
 */
package net.solmerex;

import android.app.Notification;
import android.content.Context;

import com.da.cf.phonecler2.R;

public class BatteryTemperatureNotification extends BaseNotificationTask {
    private int temperature;
    public BatteryTemperatureNotification(Context context, int type, double batteryTemp) {
        super(context, type, batteryTemp);
        // The cast truncates toward zero, so 38.9 is shown as 38.
        this.temperature = (int) batteryTemp;
    }

    public Notification buildNotification() {

        NotificationBuilder.NotificationContent content = new NotificationBuilder.NotificationContent();
        content.type = type;
        content.imageResource = R.drawable.he;
        // The whole-degree value fills the format argument of string q, and the degree Celsius
        // sign U+2103 is appended after it.
        content.summary = EventBuilder.resolveString(context, R.string.q, String.valueOf(temperature)) + "\u2103";
        content.detail = EventBuilder.resolveString(context, R.string.p);
        content.actionLabel = EventBuilder.resolveString(context, R.string.e5);
        return new NotificationBuilder(context, content).build();
    }
}
