/*
 * Schedules tasks as persisted JobScheduler jobs for OperationJobService that need any network.
 * The job id is the hash of the task id, so scheduling a task again replaces its job and cancel
 * removes it by the same id. The task itself travels serialized in the job's extras, with an
 * optional extra bundle nested under MORE_DATA_KEY. Moments already reached become an immediate or
 * periodic job; future moments become a single delayed job.
 */
package com.appnext.base.services.scheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.RequiresApi;

import com.appnext.base.data.model.ConfigData;
import com.appnext.base.services.OperationJobService;
import com.appnext.base.utils.BundleUtils;
import com.appnext.base.utils.ConfigBundleUtils;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class JobServiceScheduler extends BaseScheduler {
    /**
     * minimum repeat interval for periodic jobs, shorter intervals are raised to it
     */
    private static final int MIN_INTERVAL_MS = 15 * 60 * 1000;
    private Context mContext;
    private JobScheduler jobScheduler;

    /**
     * creates JobService scheduler
     *
     * @param context context
     */
    public JobServiceScheduler(Context context) {
        try {
            mContext = context.getApplicationContext();
            jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        } catch (Throwable ignore) {
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void cancel(ConfigData task) {
        try {
            // Uses the same id that schedule builds; cancelling an id with no job does nothing.
            jobScheduler.cancel(task.getTaskId().hashCode());
        } catch (Throwable ignore) {
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void cancelAll(List<ConfigData> list) {
        // Cancels only the jobs of the tasks in the list.
        try {
            // A null list throws inside the try and so cancels nothing.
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
        schedule(task, startTime, interval, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void scheduleDaily(ConfigData task, long middleOfNightMillis,
                                 long dayMillis) {
        // always repeats once a day
        schedule(task, middleOfNightMillis, 86400000L, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void scheduleOnce(ConfigData task, long timestamp, Bundle bundle) {
        schedule(task, timestamp, 0, bundle);
    }


    private void schedule(ConfigData task, long moment, long repeatTime, Bundle moreData) {
        try {
            JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(task.getTaskId().hashCode(),
                    new ComponentName(mContext, OperationJobService.class))
                    .setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

            PersistableBundle extras = ConfigBundleUtils.toPersistableBundle(task);
            if (moreData != null) {
                PersistableBundle moreDataPB =
                        BundleUtils.toPersistableBundle(moreData);
                if (moreDataPB != null) {
                    extras.putPersistableBundle(MORE_DATA_KEY, moreDataPB);
                }
            }

            // Raises short positive intervals to the floor, e.g. 5 minutes becomes 15 minutes;
            // zero stays zero and means run once.
            if (repeatTime > 0 && repeatTime < MIN_INTERVAL_MS) {
                repeatTime = MIN_INTERVAL_MS;
            }

            if (moment <= System.currentTimeMillis()) { //fire in the past
                // After the clamp above, any positive repeatTime already meets the floor, so this
                // reduces to repeatTime > 0; with zero the job simply runs once when the system
                // allows.
                if (repeatTime > 0 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || repeatTime >= MIN_INTERVAL_MS)) {
                    jobInfoBuilder.setPeriodic(repeatTime);
                }
            } else {
                // Delay until the moment, at least one minute: a moment 10 seconds ahead gets
                // 60000 ms. No periodic setting is made on this branch, so even an interval or
                // daily task runs once here, marked by the "schedule" extra.
                long moveInTime = Math.max(moment - System.currentTimeMillis(), 60000L);
                jobInfoBuilder.setMinimumLatency(moveInTime);
                extras.putString("schedule", "true");
            }
            jobInfoBuilder.setExtras(extras);

            jobScheduler.schedule(jobInfoBuilder.build());

        } catch (Throwable ignore) {
        }
    }
}
