/*
 * Chooses one scheduler backend when constructed and forwards scheduling and cancellation of
 * ConfigData tasks to it: AlarmScheduler below API level 21 (Lollipop), JobServiceScheduler from
 * there on. getInstance lazily creates a single shared provider with double-checked locking. If
 * the backend constructor throws, the error is swallowed and the scheduler field stays null.
 */
package com.appnext.base.services.provider;

import android.content.Context;
import android.os.Build;

import com.appnext.base.data.model.ConfigData;
import com.appnext.base.services.scheduler.AlarmScheduler;
import com.appnext.base.services.scheduler.BaseScheduler;
import com.appnext.base.services.scheduler.JobServiceScheduler;

import java.util.List;

public class SchedulerProvider {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * provider.
     */
    private static volatile SchedulerProvider instance;
    private BaseScheduler scheduler;

    /**
     * creates new SchedulerProvider
     *
     * @param context context
     */
    public SchedulerProvider(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                scheduler = new AlarmScheduler(context);
            } else {
                scheduler = new JobServiceScheduler(context);
            }
        } catch (Throwable ignored) { }
    }

    /**
     * returns singleton instance of the provider
     *
     * @param context to use
     * @return instance of the provider
     */
    public static SchedulerProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (SchedulerProvider.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed on later calls are
                    // ignored.
                    instance = new SchedulerProvider(context);
                }
            }
        }
        return instance;
    }

    public final void schedule(ConfigData task, boolean firstTime) {
        scheduler.scheduleCampaign(task, firstTime, null);
    }

    public final void cancel(ConfigData task) {
        scheduler.removeTask(task);
    }

    public final void cancelAll(List<ConfigData> all) {
        scheduler.removeAll(all);
    }
}
