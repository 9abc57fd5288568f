package net.solmerex;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class ShortcutJob extends Job {

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        (new Handler(Looper.getMainLooper())).post(new ShortcutJobRunnable(this));
        // Success is reported once the message is posted, not after it is shown.
        return Result.SUCCESS;
    }

    final void notifyCheckout() {
        CleanerApp.getInstance().showMessage(AppResources.MessageIds.msg_ad_checkout_shortcut);
    }

    public static void scheduleShortcut(long delayMs) {
        try {
            // A zero delay runs the job right away
            if (delayMs == 0L) {
                (new JobRequest.Builder("shortcut_job_tag")).a().b().B();
            } else {
                (new JobRequest.Builder("shortcut_job_tag")).a(delayMs).b().B();
            }
        } catch (Exception e) {
            // Any scheduling exception is printed and dropped, so callers never see it.
            e.printStackTrace();
            return;
        }
    }
}
