/*
 * Timeout for SdCardScanTask: it reports onCancelled only if the scan has not finished.
 */
package net.solmerex;

class ScanTimeoutTask implements Runnable {

    final SdCardScanTask owner;

    ScanTimeoutTask(SdCardScanTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        if (this.owner.running) {
            this.owner.listener.onCancelled();
        }
    }
}
