/*
 * Posted after the scan animation ends, it swaps the scanning state for the results. It hides the
 * status text and the animation, slides in the result layout, recolors the scroll view, and shows
 * the bottom and ad areas.
 */
package net.solmerex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.da.cf.phonecler2.R;

class CpuCoolerRevealTask implements Runnable {

	final CpuCoolerView owner;

	CpuCoolerRevealTask(CpuCoolerView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Nothing happens if the views were never bound.
		if (owner.statusText != null) {
			owner.statusText.setVisibility(View.GONE);
			owner.scanAnimation.setVisibility(View.GONE);
			owner.resultLayout.setVisibility(View.VISIBLE);
			Animation slideUpAnim = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.q);
			owner.resultLayout.startAnimation(slideUpAnim);
			owner.findViewById(R.id.scrollView)
					.setBackgroundColor(owner.getActivity().getResources().getColor(R.color.ci));
			owner.bottomLayout.setVisibility(View.VISIBLE);
			owner.adContainer.setVisibility(View.VISIBLE);
			// When no scan result has arrived yet, or it lists no processes, the screen goes
			// straight to the result page and the list is never shown.
			if (owner.scanResult == null || owner.scanResult.getProcesses().size() == 0) {
				owner.openResultPage();
			} else {
				owner.setAdapterProcessInfo(owner.scanResult.getProcesses());
			}
		}
	}
}
