/*
 * Turns a NotificationContent into a Notification and posts notifications by trigger id. show maps
 * an id to one BaseNotificationTask subclass, whose buildNotification fills a NotificationContent
 * and calls build. The result is posted with the id as the notification id. build uses a
 * low-importance channel on Android O and later, and a plain Notification before that. Both paths
 * share the same tap intent, delete intent and custom layout, and the content's type picks the
 * activity that opens on tap.
 */
package net.solmerex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.da.cf.phonecler2.R;

public class NotificationBuilder {

    private Context context;
    private NotificationContent content;

    public NotificationBuilder(Context context, NotificationContent content) {
        this.context = context;
        this.content = content;
    }

    /**
     * Posts the notification for a NotificationTrigger id (msg.arg2) with its data (msg.obj).
     */
    public static void show(Context context, int id, Object data) {
        BaseNotificationTask task;
        // Each id needs its matching payload type: ids 1 to 3 a BatteryInfo, 4 a String, 5 and 6
        // an Integer, and 7 a Double. Any other payload type throws ClassCastException.
        switch (id) {
            case 1:
                task = new BatteryLevelNotification(context, id, (BatteryInfo) data);
                break;
            case 2:
                task = new JunkNotification(context, id, (BatteryInfo) data);
                break;
            case 3:
                task = new CpuTemperatureNotification(context, id, (BatteryInfo) data);
                break;
            case 4:
                task = new AppNotification(context, id, (String) data);
                break;
            case 5:
                task = new StorageUsageNotification(context, id, (Integer) data);
                break;
            case 6:
                task = new MemoryUsageNotification(context, id, (Integer) data);
                break;
            case 7:
                task = new BatteryTemperatureNotification(context, id, (Double) data);
                break;
            // Unknown ids post nothing.
            default:
                return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Reusing the id as the notification id means a new post for the same id replaces the
            // one already shown.
            manager.notify(id, task.buildNotification());
        }
    }

    public Notification build() {

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationManager accepts creating a channel that already exists, so running this
            // on every build is allowed.
            String channelId = context.getPackageName() + "notification_channel";
            String channelName = context.getPackageName();

            NotificationChannel mChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW);

            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }

            PendingIntent contentIntent = createContentIntent();
            // setContent applies the custom RemoteViews layout, and setAutoCancel removes the
            // notification once it is tapped.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(content.icon)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(createDeleteIntent())
                    .setContent(createRemoteViews());
            notification = notificationBuilder.build();
        } else {
            // Before Android O the fields are set directly. defaults 0 with null sound and vibrate
            // make the post silent, which matches the low-importance channel above.
            notification = new Notification();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.icon = content.icon;
            notification.tickerText = getTickerText();
            notification.defaults = 0;
            notification.sound = null;
            notification.vibrate = null;
            notification.contentIntent = createContentIntent();
            notification.deleteIntent = createDeleteIntent();
            notification.contentView = createRemoteViews();
        }

        return notification;
    }

    /**
     * Falls back to the summary when title is empty; every task in this code leaves title unset.
     */
    private CharSequence getTickerText() {
        return TextUtils.isEmpty(content.title) ? content.summary : content.title;
    }

    private PendingIntent createContentIntent() {
        Intent intent = new Intent(context, getActivityForType(content.type));
        // Extras alone do not tell PendingIntents apart, so the current time is used as a distinct
        // action. This lets each notification keep its own notification_type.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // notification_type carries the trigger id and is the extra that NotificationClickReporter
        // reads.
        intent.putExtra("notification_type", content.type);

        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createDeleteIntent() {
        // Dismissing the notification sends ACTION_CLEAN_NOTIFICATION_DELETE explicitly to
        // NotificationDeleteReceiver. This intent is identical on every build, so
        // FLAG_CANCEL_CURRENT replaces the earlier PendingIntent.
        Intent intent = new Intent("ACTION_CLEAN_NOTIFICATION_DELETE", null, context, NotificationDeleteReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private RemoteViews createRemoteViews() {
        // Each view is set only when its value is non-empty or non-zero, so any field left unset
        // keeps what layout dq defines. A color of 0 counts as not set.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.dq);

        if (content.imageResource != 0) {
            remoteViews.setImageViewResource(R.id.k7, content.imageResource);
        }

        if (!TextUtils.isEmpty(content.message)) {
            remoteViews.setTextViewText(R.id.k8, content.message);
        }

        if (content.messageColor != 0) {
            remoteViews.setTextColor(R.id.k8, content.messageColor);
        }

        if (!TextUtils.isEmpty(content.summary)) {
            remoteViews.setTextViewText(R.id.ka, content.summary);
        }

        if (content.summaryColor != 0) {
            remoteViews.setTextColor(R.id.ka, content.summaryColor);
        }

        if (!TextUtils.isEmpty(content.detail)) {
            remoteViews.setTextViewText(R.id.k6, content.detail);
        }

        if (content.detailColor != 0) {
            remoteViews.setTextColor(R.id.k6, content.detailColor);
        }

        if (!TextUtils.isEmpty(content.actionLabel)) {
            remoteViews.setTextViewText(R.id.k5, content.actionLabel);
        }

        if (content.actionColor != 0) {
            remoteViews.setTextColor(R.id.k5, content.actionColor);
        }

        return remoteViews;
    }

    /**
     * Types 1 to 3 open PowerBjActivity, 5 and 7 open CoolBjrActivity, 6 opens RAMBjActivity, and
     * 4 or any other value opens MainBj.
     */
    private Class getActivityForType(int type) {

        switch (type) {
            case 6:
                return RAMBjActivity.class;
            case 7:
            case 5:
                return CoolBjrActivity.class;
            case 1:
            case 2:
            case 3:
                return PowerBjActivity.class;
            case 4:
            default:
                return MainBj.class;
        }
    }

    /**
     * Public mutable bag of display values. icon is the status-bar small icon and imageResource is
     * the picture in the layout; both default to the logo. Text fields default to null and colors
     * to 0.
     */
    public static class NotificationContent {
        public int type;
        public int icon = R.mipmap.logo;
        public int imageResource = R.mipmap.logo;
        public CharSequence title;
        public CharSequence message;
        public CharSequence summary;
        public CharSequence detail;
        public CharSequence actionLabel;
        public int messageColor;
        public int summaryColor;
        public int detailColor;
        public int actionColor;
    }
}
