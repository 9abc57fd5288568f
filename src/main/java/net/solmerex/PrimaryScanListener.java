/*
 * Feeds the events of SdCardScanTask back into the JunkScanner that created it, writing that
 * scanner's shared fields and done flag directly.
 */
package net.solmerex;

import java.util.ArrayList;

class PrimaryScanListener implements JunkScanner.ScanCallback {
    final JunkScanner scanner;

    PrimaryScanListener(JunkScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onStart() {
        this.scanner.primaryDone = false;
    }

    @Override
    public void onItemFound(JunkNode node) {
        if (this.scanner.listener != null) {
            // Forwarded as onItemAdded, while items from the app cache scan go to onItemRemoved.
            this.scanner.listener.onItemAdded(node);
        }

    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onComplete(ArrayList<JunkNode> secondItems, ArrayList<JunkNode> fourthItems, ArrayList<JunkNode> thirdItems) {
        // With no listener the lists and flag are still stored, but no delivery is attempted.
        this.scanner.primaryDone = true;
        this.scanner.secondItems = secondItems;
        this.scanner.fourthItems = fourthItems;
        this.scanner.thirdItems = thirdItems;
        if (this.scanner.listener != null) {
            this.scanner.listener.onAllFound(this.scanner.secondItems, this.scanner.fourthItems, this.scanner.thirdItems);
            this.scanner.deliverIfReady();
        }

    }

    @Override
    public void onCancelled() {
        // stop cancels both tasks, not just this one. Marking this side done lets delivery go
        // ahead once the other side is also done.
        this.scanner.stop();
        this.scanner.primaryDone = true;
        this.scanner.deliverIfReady();
    }
}
