package com.appnext.sdk.adapters.mopub.nativeads;

import android.content.Context;

import com.appnext.core.Ad;

/**
 * The ad object AppnextMoPubAPI creates for each ad it loads through MoPub mediation.
 */
class AppnextMoPubNative extends Ad {
    /**
     * Passes the context and placement id straight to the Appnext Ad base; this class adds nothing
     * of its own.
     */
    AppnextMoPubNative(Context context, String placementId) {
        super(context, placementId);
    }
}
