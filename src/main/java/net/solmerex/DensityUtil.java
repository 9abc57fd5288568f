package net.solmerex;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.625 is 26.25, which gives 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp to px with the system display metrics, for callers without a Context.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, unlike density.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
