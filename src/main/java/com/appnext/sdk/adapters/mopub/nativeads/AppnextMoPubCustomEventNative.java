/*
 * Adapts a native-ad request from MoPub into a single-ad load through AppnextMoPubAPI and reports
 * the outcome to MoPub's listener. loadNativeAd checks for a placement id, builds the API with a
 * click handler and impression tracker, attaches a result listener, applies the optional creative
 * type, language, video lengths, category and postback from serverExtras, then calls loadAds. A
 * loaded ad's images are pre-cached when it has any, after which its banner id is recorded in
 * LoadedAds and an AppnextMoPubCustomNativeAd is handed to MoPub. Load errors and setup exceptions
 * are mapped onto NativeErrorCode values.
 */
package com.appnext.sdk.adapters.mopub.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.appnextsdk.API.LoadedAds;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.ImpressionTracker;
import com.mopub.nativeads.NativeClickHandler;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppnextMoPubCustomEventNative extends CustomEventNative {
    private static final String PLACEMENT_ID_KEY = "AppnextPlacementId";

    private static final String CATEGORIES_KEY = "AppnextCategories";
    private static final String POSTBACK_KEY = "AppnextPostback";
    private static final String LANGUAGE_KEY = "AppnextLanguage";
    private static final String CREATIVE_TYPE_KEY = "AppnextCreativeType";
    private static final String MIN_VIDEO_LEN_KEY = "AppnextMinVideoLen";
    private static final String MAX_VIDEO_LEN_KEY = "AppnextMaxVideoLen";

    @Override
    public void loadNativeAd(@NonNull final Context context,
                                @NonNull final CustomEventNativeListener listener,
                                @NonNull final Map<String, Object> localExtras,
                                @NonNull Map<String, String> serverExtras) {

        try {
            // A missing or empty placement id fails at once, before any request is made.
            if (!extrasAreValid(serverExtras)) {
                listener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
                return;
            }

            final String placementID = serverExtras.get(PLACEMENT_ID_KEY);
            AppnextMoPubAPI appnextMoPubAPI = new AppnextMoPubAPI(context, placementID);

            // Created once per load and handed to the native ad built in either success path.
            final NativeClickHandler nativeClickHandler = new NativeClickHandler(context);
            final ImpressionTracker impressionTracker = new ImpressionTracker(context);

            // Attached before loadAds is called at the end of setup, so results of that request
            // reach this listener.
            appnextMoPubAPI.setAdListener(new AppnextAPI.AppnextAdListener() {
                @Override
                public void onAdsLoaded(ArrayList<AppnextAd> ads) {
                    if (null == ads || ads.size() == 0) {
                        listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                    } else {
                        // Only the first ad is used, matching the request count of 1.
                        final AppnextAd ad = ads.get(0);
                        if (ad == null) {
                            listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                            return;
                        }

                        // Wide image first, then the regular one; null URLs are skipped, so the
                        // list holds zero to two entries.
                        final List<String> imageUrls = new ArrayList<>();
                        String wideImageURL = ad.getWideImageURL();
                        if (wideImageURL != null) imageUrls.add(wideImageURL);
                        String imageURL = ad.getImageURL();
                        if (imageURL != null) imageUrls.add(imageURL);

                        // With no URLs there is nothing to pre-cache, so the ad is delivered at
                        // once.
                        if (imageUrls.size() == 0) {// No Image, pass ad directly
                            LoadedAds.getInstance().add(ad.getBannerID());
                            listener.onNativeAdLoaded(new AppnextMoPubCustomNativeAd(impressionTracker, nativeClickHandler, ad, placementID, true));
                            return;
                        }
                        NativeImageHelper.preCacheImages(context, imageUrls, new NativeImageHelper.ImageListener() {
                            @Override
                            public void onImagesCached() {
                                // The banner id is recorded in LoadedAds only when an ad is
                                // delivered, never when caching fails.
                                LoadedAds.getInstance().add(ad.getBannerID());
                                listener.onNativeAdLoaded(new AppnextMoPubCustomNativeAd(impressionTracker, nativeClickHandler, ad, placementID, true));
                            }

                            @Override
                            public void onImagesFailedToCache(NativeErrorCode nativeErrorCode) {
                                listener.onNativeAdFailed(nativeErrorCode);
                            }
                        });
                    }
                }

                @Override
                public void onError(String message) {
                    // Messages are matched exactly, so any other wording falls through to
                    // UNSPECIFIED.
                    switch (message) {
                        case "No ads":
                            listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                            break;
                        case "Failed parsing response":
                            listener.onNativeAdFailed(NativeErrorCode.INVALID_RESPONSE);
                            break;
                        case "No internet connection":
                            listener.onNativeAdFailed(NativeErrorCode.CONNECTION_ERROR);
                            break;
                        default:
                            listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                            break;
                    }
                }
            });
            try {
                // The value is passed as found, null included; a failure here is ignored so the
                // load still goes ahead.
                appnextMoPubAPI.setCreativeType(serverExtras.get(CREATIVE_TYPE_KEY));
            } catch (Throwable ignore) { }

            try {
                String language = serverExtras.get(LANGUAGE_KEY);
                if (language != null) {
                    appnextMoPubAPI.setLanguage(language);
                }
            } catch (Throwable ignore) {
            }

            // Zero is kept when a length is absent or not a whole number: parseInt throws on null
            // or on text such as "abc", and the catch leaves the default.
            int minVideoLen = 0;
            int maxVideoLen = 0;
            try {
                minVideoLen = Integer.parseInt(serverExtras.get(MIN_VIDEO_LEN_KEY));
            } catch (Throwable ignore) {
            }
            try {
                maxVideoLen = Integer.parseInt(serverExtras.get(MAX_VIDEO_LEN_KEY));
            } catch (Throwable ignore) {
            }

            AppnextAdRequest appnextAdRequest = new AppnextAdRequest();
            // Category and postback are passed as found and are null when their keys are absent.
            appnextAdRequest
                    .setCategory(serverExtras.get(CATEGORIES_KEY))
                    .setPostback(serverExtras.get(POSTBACK_KEY))
                    .setMinVideoLength(minVideoLen)
                    .setMaxVideoLength(maxVideoLen)
                    .setCount(1);

            appnextMoPubAPI.loadAds(appnextAdRequest);
        } catch (IllegalArgumentException e) {
            listener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        } catch (Throwable error){
            listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
        }
    }

    private boolean extrasAreValid(Map<String, String> serverExtras) {
        String placementID = serverExtras.get(PLACEMENT_ID_KEY);

        return (placementID != null && placementID.length() > 0);
    }
}
