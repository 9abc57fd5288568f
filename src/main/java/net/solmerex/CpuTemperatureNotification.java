/*
 * Builds the notification for trigger id 3, which shows the temperature held in the BatteryInfo it
 * is given.
 */
package net.solmerex;

import android.app.Notification;
import android.content.Context;

import com.da.cf.phonecler2.R;

public class CpuTemperatureNotification extends BaseNotificationTask {
    private BatteryInfo batteryInfo;
    public CpuTemperatureNotification(Context context, int type, BatteryInfo batteryInfo) {
        super(context, type, batteryInfo);
        this.batteryInfo = batteryInfo;
    }

    public Notification buildNotification() {

        NotificationBuilder.NotificationContent content = new NotificationBuilder.NotificationContent();
        content.type = type;
        content.imageResource = R.drawable.hd;
        // Whatever getTemp returns is turned into text with String.valueOf, placed into string o,
        // and followed by the Celsius sign. The BatteryInfo is first read here, at build time, not
        // in the constructor.
        content.summary = EventBuilder.resolveString(context, R.string.o, String.valueOf(batteryInfo.getTemp())) + "\u2103";
        content.detail = EventBuilder.resolveString(context, R.string.n);
        content.actionLabel = EventBuilder.resolveString(context, R.string.e5);
        return new NotificationBuilder(context, content).build();
    }
}
