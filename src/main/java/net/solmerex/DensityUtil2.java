package net.solmerex;

import android.content.res.Resources;

/**
 * dp to px with the system display metrics, for callers without a Context.
 */
public class DensityUtil2 {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
