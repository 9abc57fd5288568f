// Stand-in for the Appnext SDK's NativeAdView: the view a native ad is shown in.
package com.appnext.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) { super(context); }
}
