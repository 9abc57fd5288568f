package com.appnext.base.services.scheduler;

import android.os.Bundle;
import android.text.TextUtils;

import com.appnext.base.data.model.ConfigData;
import com.appnext.base.operations.OperationManager;
import com.appnext.base.utils.PreferencesManager;
import com.appnext.base.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Turns a task's config into one of three schedules: daily at a clock time, a fixed interval, or
 * once now. Subclasses supply the mechanism.
 */
public abstract class BaseScheduler {
    private static final long ONE_SECOND_MS = 1000;
    private static final long ONE_MINUTE_MS = 60 * ONE_SECOND_MS;
    private static final long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;
    private static final long ONE_DAY_MS = 24 * ONE_HOUR_MS;
    public static final String MORE_DATA_KEY = "more_data";

    /**
     * add the given campaign to schedule
     */
    public final void scheduleCampaign(ConfigData task, boolean ignoreLastUpdate, Bundle moreData) {
        try {
            // A missing task, an empty status or "off" schedules nothing.
            if (task == null ||
                    TextUtils.isEmpty(task.getStatus()) ||
                    task.getStatus().equals("off")) {
                return;
            }
            // A "time" sample type means the sample is an "HHmm" clock time. With ignoreLastUpdate
            // the base time is 0, a start in the past, so the first run is due at once.
            if (task.getSample() != null && task.getSampleType().equals("time")) {//this is timer
                long time_in_ms = ignoreLastUpdate ? 0 : nextTriggerTime(task.getSample());
                if (time_in_ms != -1) {
                    // Jitter of up to 30 minutes either way spreads runs around the configured
                    // time.
                    scheduleDaily(task, time_in_ms + randomJitter(-30 * ONE_MINUTE_MS, 30 * ONE_MINUTE_MS), ONE_DAY_MS);
                }
            } else if (task.getCycleType() != null && task.getCycleType().equals("interval")) {
                long interval_ms = TimeUtils.toMillis(task.getSample(), task.getSampleType());
                // -1 means the sample could not be converted to milliseconds; nothing is
                // scheduled.
                if (interval_ms == -1) return;
                // The last run is stored per task key under key + "_lastupdate"; 0 means the task
                // never ran.
                long lastUpdate = PreferencesManager.getInstance().getLong(task.getKey() + "_lastupdate", 0);
                if (lastUpdate == 0 || ignoreLastUpdate) {//first time or re-schedule, start fetch immediately
                    scheduleInterval(task, System.currentTimeMillis(), interval_ms);
                } else {//start fetch by interval
                    // The next run is one interval after the last one. If that time has already
                    // passed, both schedulers treat it as due now.
                    scheduleInterval(task, lastUpdate + interval_ms, interval_ms);
                }
            } else if (task.getCycleType() != null && task.getCycleType().equals("once")) {
                scheduleOnce(task, System.currentTimeMillis(), null);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * the function receives task and time interval and schedules the task in the scheduler
     *
     * @param task     the task to schedule
     * @param start_at when to start this task
     * @param interval the intervals to repeat this task
     */
    protected abstract void scheduleInterval(ConfigData task, long start_at, long interval);

    /**
     * the function schedules a campaign for one time
     * */
    protected abstract void scheduleOnce(ConfigData task, long timestamp, Bundle moreData);

    /**
     * the function receives task and delete it from the scheduler
     *
     * @param task the task to delete
     */
    protected abstract void cancel(ConfigData task);

    /**
     * the function receives task and time and schedules the task in the scheduler every day
     *
     * @param task                  the task to schedule
     * @param utcMiddleOfNightMillis when to run the task first, in milliseconds
     * @param dayMillis             one day in milliseconds
     */
    protected abstract void scheduleDaily(ConfigData task, long utcMiddleOfNightMillis, long dayMillis);

    /**
     * the function clear all the tasks from the scheduler
     */
    protected abstract void cancelAll(List<ConfigData> tasksList);

    /**
     * the function will calculate the next trigger time in milliseconds using given hour and minute
     *
     * @return next trigger time in milliseconds or -1 when not possible
     */
    private static long nextTriggerTime(String hour_and_minute) {
        // e.g. "0930" gives 09:30:00 today, or tomorrow if that has passed. Milliseconds are not
        // cleared. Any other length or non-digit input returns -1.
        try {
            if (hour_and_minute.length() == 4) {
                int hour = Integer.parseInt(hour_and_minute.substring(0, 2));
                int minute = Integer.parseInt(hour_and_minute.substring(2, 4));
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                c.set(Calendar.SECOND, 0);

                if (new Date().after(c.getTime())) {
                    c.add(Calendar.DATE, 1);
                }
                return c.getTimeInMillis();
            } else {
                return -1;
            }
        } catch (Throwable ignore) {
            return -1;
        }
    }

    /**
     * Returns to minus a random value in [0, range). With ±30 minutes the range is 3,600,000, so
     * the result lies between -1,799,999 and 1,800,000 ms. The range sum assumes from is not
     * positive. On failure it falls back to from.
     */
    private static long randomJitter(long from, long to) {
        long r;
        try {
            Random random = new Random();
            long range = Math.abs(from) + to;
            r = to - random.nextInt((int) range);
        } catch (Throwable ignore) {
            r = from;
        }
        return r;
    }

    /**
     * the function remove the given task from DB and from scheduler
     */
    public final void removeTask(ConfigData task) {
        if (task == null) return;
        try {
            // The stored operation is removed before the schedule is cancelled.
            OperationManager.getInstance().removeOperation(task.getKey(), task, null, null);
            cancel(task);
        } catch (Throwable ignore) {
        }
    }

    public final void removeAll(List<ConfigData> all) {
        if (all == null) return;
        try {
            // An exception stops this loop and also skips cancelAll.
            for (ConfigData one : all) {
                OperationManager.getInstance().removeOperation(one.getKey(), one, null, null);
            }
            cancelAll(all);
        } catch (Throwable ignore) {
        }
    }
}
