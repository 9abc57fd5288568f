/*
 * Calls ShortcutJob.notifyCheckout once that job's onRunJob posts it to the main looper.
 */
package net.solmerex;

class ShortcutJobRunnable implements Runnable {
    final ShortcutJob shortcutJob;

    ShortcutJobRunnable(ShortcutJob shortcutJob) {
        this.shortcutJob = shortcutJob;
    }

    @Override
    public void run() {
        this.shortcutJob.notifyCheckout();
    }
}
