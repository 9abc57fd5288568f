/*
 * Feeds the events of AppCacheScanTask back into JunkScanner, working like the primary listener
 * but filling only the first group.
 */
package net.solmerex;

import java.util.ArrayList;

class SecondaryScanListener implements JunkScanner.CacheScanCallback {
    final JunkScanner scanner;

    SecondaryScanListener(JunkScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onStart() {
        this.scanner.secondaryDone = false;
    }

    @Override
    public void onItemFound(JunkNode node) {
        if (this.scanner.listener != null) {
            this.scanner.listener.onItemRemoved(node);
        }

    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onComplete(ArrayList<JunkNode> items) {
        this.scanner.secondaryDone = true;
        // Stored as the first group, which deliverIfReady turns into items of type 0.
        this.scanner.firstItems = items;
        if (this.scanner.listener != null) {
            this.scanner.listener.onItemsFound(items);
            this.scanner.deliverIfReady();
        }

    }

    @Override
    public void onCancelled() {
        // Cancels both tasks, then marks this side done so delivery can still happen.
        this.scanner.stop();
        this.scanner.secondaryDone = true;
        this.scanner.deliverIfReady();
    }
}
