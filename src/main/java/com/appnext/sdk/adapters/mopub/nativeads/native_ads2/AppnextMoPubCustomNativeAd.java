/*
 * Wraps an Appnext NativeAd as a MoPub StaticNativeAd. The constructor copies its text, rating,
 * images, privacy link and call-to-action; prepare hands view and click registration to the
 * Appnext ad, and destroy releases it.
 */
package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.mopub.nativeads.StaticNativeAd;

import java.text.NumberFormat;
import java.util.Locale;

class AppnextMoPubCustomNativeAd extends StaticNativeAd {
    private NativeAd ad;
    private String placementID;

    @SuppressLint("LongLogTag")
    AppnextMoPubCustomNativeAd(NativeAd ad, String placementID) {
        super();
        this.ad = ad;
        this.placementID = placementID;

        setTitle(ad.getAdTitle());
        setText(ad.getAdDescription());

        // Parsed with the US number format so a dot decimal reads the same in any locale; a null
        // or unparsable rating leaves the stars unset.
        try {
            double rating = NumberFormat.getInstance(Locale.US).parse(ad.getStoreRating()).doubleValue();
            setStarRating(rating);
        } catch (Throwable ignore) {
        }

        setIconImageUrl(ad.getIconURL());
        setMainImageUrl(ad.getWideImageURL());
        // The privacy icon image is set only when isGPRD returns true; the click-through link is
        // set in either case.
        if (ad.isGPRD()) {
            String urlImage = "https://cdn.appnext.com/tools/sdk/adchoices/adchoices_big.png";
            setPrivacyInformationIconImageUrl(urlImage);
        }
        setPrivacyInformationIconClickThroughUrl(ad.getPPU());

        String ctaTxt = (ad.getCTAText() != null && ad.getCTAText().length() > 0) ? ad.getCTAText() : "Install";
        setCallToAction(ctaTxt);
    }

    /**
     * Attaches a new NativeAdView before registering the MoPub view as clickable; any exception is
     * printed and otherwise ignored.
     */
    @Override public void prepare(final @NonNull View view) {
        try {
            NativeAdView adView = new NativeAdView(view.getContext());
            ad.setNativeAdView(adView);
            ad.i();
            ad.registerClickableViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear(@NonNull View view) {
    }

    @Override
    public void destroy() {
        // Nulling the field makes a second destroy call do nothing.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
