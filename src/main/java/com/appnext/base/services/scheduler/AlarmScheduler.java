/*
 * Schedules tasks with AlarmManager, each alarm firing a PendingIntent that starts
 * OperationService with the task key in its extras. The PendingIntent request code is the hash of
 * the task id, so scheduling a task again updates its existing intent and cancel can find it by
 * the same code. BaseScheduler decides when a task runs; the three schedule hooks here only map
 * that onto one-shot or repeating alarms. Every failure is swallowed.
 */
package com.appnext.base.services.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.appnext.base.data.model.ConfigData;
import com.appnext.base.services.OperationService;

import java.util.List;

public final class AlarmScheduler extends BaseScheduler {
    private AlarmManager alarmManager;
    private Context mContext;

    /**
     * creates alarm scheduler
     *
     * @param context context
     */
    public AlarmScheduler(Context context) {
        try {
            // The application context is kept so the long-lived scheduler does not hold on to an
            // activity.
            mContext = context.getApplicationContext();
            alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
        } catch (Throwable ignore) {
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void cancel(ConfigData task) {
        try {
            Intent intent = new Intent(mContext, OperationService.class);
            // Rebuilds the same service intent and request code that schedule uses; extras are not
            // part of PendingIntent matching, so this finds the task's alarm without the key.
            PendingIntent pendingIntent = PendingIntent.getService(mContext,
                    task.getTaskId().hashCode(),
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(pendingIntent);

            // Stops the whole OperationService, not only work started for this task.
            mContext.stopService(new Intent(mContext, OperationService.class));
        } catch (Throwable ignore) {
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void cancelAll(List<ConfigData> list) {
        // A null task in the list only makes its own cancel throw, which cancel swallows, so the
        // loop goes on with the rest.
        if (list == null) return;
        try {
            for (ConfigData task : list) {
                cancel(task);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void scheduleInterval(ConfigData task, long startTime, long interval) {
        schedule(task.getTaskId(), task.getKey(), startTime, interval, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void scheduleDaily(ConfigData task, long middleOfNightMillis,
                                 long dayMillis) {
        // always repeats once a day
        schedule(task.getTaskId(), task.getKey(), middleOfNightMillis,
                86400000L, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void scheduleOnce(ConfigData task, long timestamp, Bundle bundle) {
        schedule(task.getTaskId(), task.getKey(), timestamp, 0, bundle);
    }

    /**
     * the function schedules the task using alarm manager
     *
     * @param id         the task ID
     * @param key        the task key
     * @param moment     moment to run the task
     * @param repeatTime time in milliseconds to repeat the task,
     *                   if 0 no reason to repeat
     */
    private void schedule(String id, String key, long moment, long repeatTime,
                          Bundle moreData) {
        try {
            Intent intent = new Intent(mContext, OperationService.class);
            intent.putExtra("config_data_obj", key);
            if (moreData != null) {
                intent.putExtra(MORE_DATA_KEY, moreData);
            }

            PendingIntent pendingIntent = PendingIntent.getService(mContext,
                    id.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // A repeat time of zero or less gives a single alarm; otherwise an inexact repeating
            // alarm lets the system shift runs to batch them. RTC alarms use wall-clock time and
            // do not wake a sleeping device.
            if (repeatTime <= 0) {
                alarmManager.set(AlarmManager.RTC, moment,
                        pendingIntent);
            } else {
                alarmManager.setInexactRepeating(AlarmManager.RTC, moment,
                        repeatTime,
                        pendingIntent);
            }
        } catch (Throwable ignore) {
        }
    }
}
