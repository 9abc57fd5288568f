// Stand-in for the Appnext SDK's NativeAdObject: the ad object a NativeAd loads for its placement.
package com.appnext.nativeads;

import android.content.Context;

import com.appnext.core.Ad;

public class NativeAdObject extends Ad {

    public NativeAdObject(Context context, String placementId) { super(context, placementId); }
}
