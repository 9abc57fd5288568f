/*
 * Subclass of AppnextAPI whose createAd factory returns an AppnextMoPubNative for the given
 * context and placement id, so ads requested through it use that type.
 */
package com.appnext.sdk.adapters.mopub.nativeads;

import android.content.Context;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.core.Ad;

class AppnextMoPubAPI extends AppnextAPI {
    AppnextMoPubAPI(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public Ad createAd(Context context, String placementID) {
        return new AppnextMoPubNative(context, placementID);
    }
}
