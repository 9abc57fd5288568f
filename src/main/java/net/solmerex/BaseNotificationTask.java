package net.solmerex;

import android.content.Context;

public class BaseNotificationTask {
    protected Context context;
    protected int type;
    protected Object data;

    public BaseNotificationTask(Context context, int type, Object data) {
        this.context = context;
        this.type = type;
        this.data = data;
    }
}
