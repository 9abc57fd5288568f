// Stand-in for the Appnext SDK's NativeAdListener: told of a NativeAd's load, error, clicks and
// impressions.
package com.appnext.nativeads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public abstract class NativeAdListener {

    public void onAdLoaded(NativeAd nativeAd, AppnextAdCreativeType creativeType) { }
    public void onError(NativeAd nativeAd, AppnextError error) { }
    public void onAdClicked(NativeAd nativeAd) { }
    public void adImpression(NativeAd nativeAd) { }
}
