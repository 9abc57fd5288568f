/*
 * One-off job that, when run, sends the app the msg_ad_checkout_shortcut message on the main
 * thread. onRunJob posts that work and returns SUCCESS without waiting for it.
 */
package net.solmerex;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.da.cf.phonecler2.R;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

public class ShortcutJob extends Job {

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        (new Handler(Looper.getMainLooper())).post(new ShortcutJobRunnable(this));
        return Result.SUCCESS;
    }

    final void notifyCheckout() {
        CleanerApp.getInstance().sendEmptyMessage(R.id.msg_ad_checkout_shortcut);
    }

    public static void scheduleShortcut(long delayMs) {
        // Any delay other than zero schedules one exact run after that many milliseconds. The tag
        // must match the one JobCreator maps to ShortcutJob, and scheduling errors are printed and
        // dropped.
        try {
            // A zero delay runs the job right away
            if (delayMs == 0L) {
                (new JobRequest.Builder("shortcut_job_tag")).startNow().build().schedule();
            } else {
                (new JobRequest.Builder("shortcut_job_tag")).setExact(delayMs).build().schedule();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
