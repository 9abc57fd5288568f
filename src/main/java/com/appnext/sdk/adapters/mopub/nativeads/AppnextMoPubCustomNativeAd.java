/*
 * Adapts one AppnextAd into a MoPub StaticNativeAd: the constructor copies title, description,
 * rating, images, privacy link and call-to-action into the MoPub fields, and the overrides pass
 * view events back to Appnext. Impressions either go through the MoPub ImpressionTracker, which
 * later calls recordImpression, or are reported at once in prepare when tracking is off. A click
 * or tracked impression finishes any held AppnextMoPubAPI before creating a new one, so api holds
 * at most one, and destroy finishes it.
 */
package com.appnext.sdk.adapters.mopub.nativeads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;

import com.appnext.appnextsdk.API.AppnextAd;
import com.mopub.nativeads.ImpressionTracker;
import com.mopub.nativeads.NativeClickHandler;
import com.mopub.nativeads.StaticNativeAd;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

class AppnextMoPubCustomNativeAd extends StaticNativeAd {
    private final ImpressionTracker mImpressionTracker;
    private final NativeClickHandler mNativeClickHandler;
    private final AppnextAd ad;
    private final String placementID;
    private final boolean trackImpression;
    /**
     * Set by a click or a tracked impression and kept until the next such event or destroy; null
     * when nothing is held.
     */
    private AppnextMoPubAPI api;

    @SuppressLint("LongLogTag")
    AppnextMoPubCustomNativeAd(ImpressionTracker tracker, NativeClickHandler nativeClickHandler, AppnextAd ad, String placementID, boolean trackImpression) {
        super();
        this.mImpressionTracker = tracker;
        this.mNativeClickHandler = nativeClickHandler;
        this.ad = ad;
        this.placementID = placementID;
        this.trackImpression = trackImpression;

        setTitle(ad.getAdTitle());
        setText(ad.getAdDescription());

        // The store rating is parsed as a dot-decimal number, whatever the device locale. A null or
        // unparsable rating leaves the star rating unset.
        try {
            double rating = NumberFormat.getInstance(Locale.US).parse(ad.getStoreRating()).doubleValue();
            setStarRating(rating);
        } catch (Throwable ignore) {
        }

        setIconImageUrl(ad.getImageURL());
        setMainImageUrl(ad.getWideImageURL());

        AppnextMoPubAd customAd = new AppnextMoPubAd(ad);
        // The query value is a random digit 0-9, then the zone ID, then another random digit; with
        // digits 4 and 7 and zone ID "abc" it becomes "?z=4abc7".
        final String ppu = "https://www.appnext.com/privacy_policy/index.html" + "?z=" + new Random().nextInt(10) + customAd.getZoneID() + new Random().nextInt(10);
        setPrivacyInformationIconClickThroughUrl(ppu);

        String ctaTxt = (ad.getButtonText() != null && ad.getButtonText().length() > 0) ? ad.getButtonText() : "Install";
        setCallToAction(ctaTxt);
    }

    @Override
    public void prepare(final @NonNull View view) {
        // With tracking on, the tracker decides when the view counts as seen and calls
        // recordImpression; otherwise the impression is reported on the first prepare, and
        // isImpressionRecorded stops later prepares from reporting again.
        if (trackImpression) {
            mImpressionTracker.addView(view, this);
        } else if (!isImpressionRecorded()) {
            setImpressionRecorded();
            notifyAdImpressed();
        }

        mNativeClickHandler.setOnClickListener(view, this);
    }

    @Override
    public void clear(@NonNull final View view) {
        // Only views that prepare added to the tracker are removed from it.
        if (trackImpression) {
            mImpressionTracker.removeView(view);
        }
        mNativeClickHandler.clearOnClickListener(view);
    }

    @Override
    public void destroy() {
        if (api != null) {
            api.finish();
            api = null;
        }
    }

    @Override
    public void handleClick(@NonNull final View view) {
        // The previous instance is finished before it is replaced, so repeated clicks do not leave
        // an earlier one unfinished.
        if (api != null) {
            api.finish();
            api = null;
        }

        notifyAdClicked();

        // The enclosing Activity is preferred; the view's own context is used when the wrapper
        // chain holds none.
        Context context = getActivity(view);
        if (context == null) {
            context = view.getContext();
        }

        api = new AppnextMoPubAPI(context, placementID);
        api.adClicked(ad);
    }

    @Override
    public void recordImpression(@NonNull final View view) {
        // Does nothing when tracking is off, because prepare has already reported the impression.
        if (trackImpression) {
            if (api != null) {
                api.finish();
                api = null;
            }

            api = new AppnextMoPubAPI(view.getContext(), placementID);
            api.adImpression(ad);
            setImpressionRecorded();
            notifyAdImpressed();
        }
    }

    /**
     * Unwraps base contexts while they are ContextWrappers and returns the first Activity; returns
     * null when the chain ends first.
     */
    private Activity getActivity(@NonNull final View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
