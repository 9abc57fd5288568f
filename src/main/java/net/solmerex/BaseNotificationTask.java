/*
 * Common base for the per-id notification tasks. It holds the context, the trigger id and the raw
 * payload, and each subclass turns these into a Notification through buildNotification.
 */
package net.solmerex;

import android.app.Notification;
import android.content.Context;

public abstract class BaseNotificationTask {
    protected Context context;
    protected int type;
    protected Object data;

    public BaseNotificationTask(Context context, int type, Object data) {
        this.context = context;
        this.type = type;
        this.data = data;
    }

    public abstract Notification buildNotification();
}
