/*
 * Runs as the deferred step that BatteryScanView posts when its scan animation ends. It hides the
 * title and animation, fades in the results panel, shows the tip and bottom panels and recolours
 * the scroll view. It then branches on the summary stored under data code 6: a null or empty
 * summary goes straight to startCleanActivity, and otherwise the list and count are filled.
 */
package net.solmerex;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.da.cf.phonecler2.R;

class ScanCompleteRunnable implements Runnable {

    final BatteryScanView host;

    ScanCompleteRunnable(BatteryScanView host) {
        this.host = host;
    }

    @Override
    public void run() {
        // titleText is null until bindViews has run, so no view is touched before the views exist.
        if (this.host.titleText != null) {
            this.host.titleText.setVisibility(View.GONE);
            this.host.animationView.setVisibility(View.GONE);
            this.host.resultPanel.setVisibility(View.VISIBLE);
            this.host.resultPanel.startAnimation(AnimationUtils.loadAnimation(this.host.getActivity(), R.anim.q));
            this.host.findViewById(R.id.scrollView).setBackgroundColor(this.host.getActivity().getResources().getColor(R.color.ci));
            this.host.tipPanel.setVisibility(View.VISIBLE);
            this.host.bottomPanel.setVisibility(View.VISIBLE);
            // For example, a summary with 4 processes fills the list with 4 rows and sets
            // countText to "4". A null summary, such as one left by a non-zero CacheSummary code,
            // opens the clean screen at once.
            if (this.host.scanResult == null || this.host.scanResult.getProcesses().size() == 0) {
                this.host.startCleanActivity();
            } else {
                this.host.setAdapterProcessInfo(this.host.scanResult.getProcesses());
                this.host.countText.setText(String.valueOf(this.host.scanResult.getProcesses().size()));
            }
        }
    }
}
