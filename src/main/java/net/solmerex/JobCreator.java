package net.solmerex;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;

/**
 * Maps a job tag to a new job object for the job library. The notification tag gives a
 * NotificationJob, the shortcut tag gives a ShortcutJob, and any other tag gives null.
 */
public class JobCreator implements com.evernote.android.job.JobCreator {
    @Override
    @Nullable
    public Job create(@NonNull String tag) {
        byte jobIndex = -1;
        // The hash only narrows the choice; equals must then confirm the exact tag, so a different
        // string with the same hash still ends at default and returns null.
        switch (tag.hashCode()) {
            case -1239123772:
                if (tag.equals("notification_job_tag")) {
                    jobIndex = 0;
                }
                break;
            case 395329823:
                if (tag.equals("shortcut_job_tag")) {
                    jobIndex = 1;
                }
        }

        switch (jobIndex) {
            case 0:
                return new NotificationJob();
            case 1:
                return new ShortcutJob();
            default:
                return null;
        }
    }
}
