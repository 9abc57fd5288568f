package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import android.content.Context;

import com.appnext.nativeads.NativeAdObject;

/**
 * The ad object AppnextMopubNativeAd creates for each ad it loads through MoPub mediation.
 */
class AppnextMoPubNative extends NativeAdObject {
    /**
     * Same as the core variant, except that it is built on the Appnext native-ad object instead of
     * the core Ad.
     */
    AppnextMoPubNative(Context context, String placementId) {
        super(context, placementId);
    }
}
