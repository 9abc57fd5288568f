/*
 * Calls NotificationJob.refreshData once that job's onRunJob posts it to the main looper.
 */
package net.solmerex;

class NotificationJobRunnable implements Runnable {
    final NotificationJob notificationJob;

    NotificationJobRunnable(NotificationJob notificationJob) {
        this.notificationJob = notificationJob;
    }

    @Override
    public void run() {
        this.notificationJob.refreshData();
    }
}
