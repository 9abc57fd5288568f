/*
 * Timeout for AppCacheScanTask: it reports onCancelled only while that task is still running.
 */
package net.solmerex;

class AppScanTimeoutTask implements Runnable {

    final AppCacheScanTask owner;

    AppScanTimeoutTask(AppCacheScanTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        if (this.owner.running) {
            this.owner.listener.onCancelled();
        }
    }
}
