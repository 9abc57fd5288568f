// Stand-in for the Appnext SDK's NativeAd: loads one ad of a placement and reports it, with its
// clicks and impressions, to the listener. An empty placement id answers an error.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class NativeAd {
    private final Context context;
    private final String placementId;
    private NativeAdListener listener;
    private NativeAdObject adObject;
    private NativeAdRequest request;
    /** Clicks and impressions reported for this ad. */
    public int clicks;
    public int impressions;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAdObject createAd(Context context, String placementID) {
        return new NativeAdObject(context, placementID);
    }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }
    public void setLanguage(String language) { }
    public void setPrivacyPolicyColor(int color) { }
    public void setPrivacyPolicyPosition(int position) { }

    public void loadAd(NativeAdRequest request) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, new AppnextError("No placement id"));
                return;
            }
            adObject = createAd(context, placementId);
            listener.onAdLoaded(this, AppnextAdCreativeType.STATIC);
        });
    }

    public String getAdTitle() { return "Ad " + adObject.getPlacementID(); }
    public String getAdDescription() { return request.categories; }
    public String getBannerID() { return adObject.getPlacementID(); }

    /** Stand-in ad content: a fixed rating, images and privacy page named after the banner. */
    public String getStoreRating() { return "4.5"; }
    public String getIconURL() { return "https://cdn.example/" + getBannerID() + "/icon.png"; }
    public String getWideImageURL() { return "https://cdn.example/" + getBannerID() + "/wide.png"; }
    public String getCTAText() { return null; }
    public String getPPU() { return "https://www.appnext.com/privacy_policy/index.html?z=" + getBannerID(); }
    public boolean isGPRD() { return true; }
    public void setNativeAdView(NativeAdView adView) { }

    /** Records the impression of the ad shown in its view. */
    public void i() {
        impressions++;
        if (listener != null) {
            listener.adImpression(this);
        }
    }

    public void registerClickableViews(View view) {
        view.setOnClickListener(v -> {
            clicks++;
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public void destroy() {
        listener = null;
        adObject = null;
    }
}
