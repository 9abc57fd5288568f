// Stand-in for the MoPub SDK's NativeClickHandler: passes clicks on an ad's view to the ad.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

public class NativeClickHandler {

    public NativeClickHandler(Context context) { }

    public void setOnClickListener(View view, final StaticNativeAd ad) {
        view.setOnClickListener(ad::handleClick);
    }

    public void clearOnClickListener(View view) { view.setOnClickListener(null); }
}
