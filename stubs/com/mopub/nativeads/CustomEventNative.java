// Stand-in for the MoPub SDK's CustomEventNative: the base of a mediation adapter that loads one native ad.
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventNative {

    /** Told the outcome of a load. */
    public interface CustomEventNativeListener {
        void onNativeAdLoaded(StaticNativeAd ad);
        void onNativeAdFailed(NativeErrorCode errorCode);
    }

    protected abstract void loadNativeAd(Context context, CustomEventNativeListener listener,
                                         Map<String, Object> localExtras, Map<String, String> serverExtras);
}
