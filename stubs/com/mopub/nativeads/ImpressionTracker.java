// Stand-in for the MoPub SDK's ImpressionTracker: records an ad's impression once its view is attached.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

import java.util.WeakHashMap;

public class ImpressionTracker {
    private final WeakHashMap<View, StaticNativeAd> tracked = new WeakHashMap<>();
    public ImpressionTracker(Context context) { }

    /**
     * Unlike MoPub, which waits for the view to stay visible long enough.
     */
    public void addView(final View view, final StaticNativeAd ad) {
        tracked.put(view, ad);
        // A posted action runs only once the view is attached to a window.
        view.post(() -> {
            if (tracked.get(view) == ad && !ad.isImpressionRecorded()) {
                ad.recordImpression(view);
            }
        });
    }

    public void removeView(View view) { tracked.remove(view); }
}
