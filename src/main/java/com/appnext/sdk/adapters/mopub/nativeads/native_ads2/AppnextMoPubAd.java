/*
 * Subclass of the Appnext core AppnextAd that makes getZoneID public by delegating to the parent.
 */
package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import com.appnext.core.AppnextAd;

class AppnextMoPubAd extends AppnextAd {
    @Override
    public String getZoneID() {
        return super.getZoneID();
    }
}
