/*
 * Wraps a core AppnextAd in the API-level AppnextAd type; getZoneID only defers to the superclass.
 */
package com.appnext.sdk.adapters.mopub.nativeads;

import com.appnext.appnextsdk.API.AppnextAd;

class AppnextMoPubAd extends AppnextAd {

    AppnextMoPubAd(com.appnext.core.AppnextAd ad) {
        super(ad);
    }

    @Override
    public String getZoneID() {
        return super.getZoneID();
    }
}
