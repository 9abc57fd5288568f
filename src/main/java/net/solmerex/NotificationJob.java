package net.solmerex;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class NotificationJob extends Job {

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        (new Handler(Looper.getMainLooper())).post(new NotificationJobRunnable(this));
        // SUCCESS is returned once the work is posted, before refreshData runs on the main thread.
        return Result.SUCCESS;
    }

    /**
     * Does nothing if no data_module is registered with the app.
     */
    final void refreshData() {
        DataModule dataModule = (DataModule) CleanerApp.getInstance().get("data_module");
        if (dataModule != null) {
            NotificationTrigger trigger = dataModule.getNotificationTrigger();
            dataModule.attachNotificationTrigger(trigger);
            dataModule.registerNotificationTrigger(trigger);
        }
    }

    public static void scheduleNotification() {
        try {
            (new JobRequest.Builder("notification_job_tag")).b(JobRequest.d, JobRequest.e).a(true).a(JobRequest.NetworkType.ANY).b().B();
        } catch (Exception e) {
            // Scheduling errors are printed and swallowed, so callers never see them.
            e.printStackTrace();
            return;
        }

    }
}
