/*
 * Periodic background job that refreshes CPU and memory status. onRunJob posts that work to the
 * main thread and returns SUCCESS at once, without waiting for it to run.
 */
package net.solmerex;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

public class NotificationJob extends Job {

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        new Handler(Looper.getMainLooper()).post(new NotificationJobRunnable(this));
        return Result.SUCCESS;
    }

    final void refreshData() {
        // Looked up by key on each run; if no module is registered under "data_module", the run
        // does nothing.
        DataModule dataModule = (DataModule) CleanerApp.getInstance().getModule("data_module");
        if (dataModule != null) {
            NotificationTrigger trigger = dataModule.getNotificationTrigger();
            dataModule.refreshCpuStatus(trigger);
            dataModule.refreshMemoryStatus(trigger);
        }
    }

    public static void scheduleNotification() {
        try {
            // setUpdateCurrent(true) replaces an already scheduled job with this tag, which must
            // match the tag JobCreator maps to NotificationJob. Failures are printed and dropped.
            new JobRequest.Builder("notification_job_tag").setPeriodic(JobRequest.MIN_INTERVAL, JobRequest.MIN_FLEX).setUpdateCurrent(true).setRequiredNetworkType(JobRequest.NetworkType.ANY).build().schedule();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
