package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;

import java.util.Map;

/**
 * Optional listener registered with AppnextMoPubCustomEventNative.registerNativeAdListener. It
 * hears every adapter's load, error, click and impression together with that load's extras.
 */
public interface AppnextMopubCallbacks {
    /**
     * Called once an ad has loaded, with the local and server extras the load was made with.
     */
    void onAdLoaded(NativeAd nativeAd, Map<String, Object> localExtras, Map<String, String> serverExtras);

    /** nativeAd is null when the load failed before an ad was created. */
    void onError(NativeAd nativeAd, AppnextError error, Map<String, Object> localExtras, Map<String, String> serverExtras);

    /**
     * Called on a click of a loaded ad, with that ad's load extras.
     */
    void onAdClicked(NativeAd nativeAd, Map<String, Object> localExtras, Map<String, String> serverExtras);

    /**
     * Called when a loaded ad records an impression, with that ad's load extras.
     */
    void adImpression(NativeAd nativeAd, Map<String, Object> localExtras, Map<String, String> serverExtras);
}
