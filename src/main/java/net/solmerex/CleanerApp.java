package net.solmerex;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.da.cf.phonecler2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: a registry of modules by key and the app-wide Handler. Messages that the app
 * does not handle itself go to the live screens, newest first, until one marks them consumed
 * (arg1 = R.id.ip).
 */
public class CleanerApp extends Application implements Handler.Callback {

    private static CleanerApp instance;
    private final Map<String, Object> modules = new HashMap<>();
    private final List<BaseActivity> activities = new ArrayList<>();
    private Handler handler;

    public static CleanerApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Created in onCreate on the main thread, so the Handler uses the main looper and messages
        // are handled there.
        handler = new Handler(this);
    }

    public Object getModule(String key) {
        return modules.get(key);
    }

    protected void putModule(String key, Object module) {
        modules.put(key, module);
    }

    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void sendMessageDelayed(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    void addActivity(BaseActivity activity) {
        // Inserted at index 0, so iteration runs newest first.
        activities.add(0, activity);
    }

    void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    /**
     * The newest screen that is not closing, or null.
     */
    BaseActivity getTopActivity() {
        for (BaseActivity activity : activities) {
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == R.id.i6) {
            // A 5-minute interval has ended: its flag is cleared.
            AppConfig.getInstance().putBoolean((String) msg.obj, false);
            return true;
        }
        // A copy is iterated so a screen that opens or closes screens while handling does not
        // disturb the loop.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.handleMessage(msg);
            if (msg.arg1 == R.id.ip) {
                break;
            }
        }
        // Always reports handled, even when no screen consumed the message.
        return true;
    }
}
