/*
 * Prepares the junk screen for a new scan by showing the scan layout and making the result layout
 * invisible while keeping its space.
 */
package net.solmerex;

import android.view.View;

class JunkLayoutResetTask implements Runnable {
    final JunkCleanerView junkView;

    JunkLayoutResetTask(JunkCleanerView junkView) {
        this.junkView = junkView;
    }

    @Override
    public void run() {
        junkView.scanLayout.setVisibility(View.VISIBLE);
        junkView.scanResultLayout.setVisibility(View.INVISIBLE);
    }
}
