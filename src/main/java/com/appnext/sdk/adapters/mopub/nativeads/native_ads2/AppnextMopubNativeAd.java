/*
 * Appnext NativeAd whose createAd override returns an AppnextMoPubNative for the given context and
 * placement ID.
 */
package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import android.content.Context;

import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdObject;

public class AppnextMopubNativeAd extends NativeAd {
    public AppnextMopubNativeAd(Context context, String placementID) {
        super(context, placementID);
    }

    @Override
    public NativeAdObject createAd(Context context, String placementID) {
        return new AppnextMoPubNative(context, placementID);
    }
}
