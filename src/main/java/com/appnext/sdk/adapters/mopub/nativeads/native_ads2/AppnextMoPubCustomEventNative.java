/*
 * Acts as the MoPub custom-event native adapter for Appnext: loadNativeAd checks the server
 * extras, builds an AppnextMopubNativeAd for the placement and attaches a listener, and only then
 * builds the request from the extras and starts the load. The listener wraps a loaded ad in an
 * AppnextMoPubCustomNativeAd, first pre-caching its wide and icon images through MoPub when either
 * URL exists, and maps Appnext error messages to MoPub NativeErrorCode values. Loads, failures,
 * clicks and impressions are also forwarded, with both extras maps, to the optional static
 * AppnextMopubCallbacks. The request lives in mRequest, which setConfigFromExtras replaces on each
 * load.
 */
package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.j;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.ImpressionTracker;
import com.mopub.nativeads.NativeClickHandler;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class AppnextMoPubCustomEventNative extends CustomEventNative {
    /**
     * Required server extra; a missing or empty value fails the load with a configuration error.
     */
    private static final String PLACEMENT_ID_KEY = "AppnextPlacementId";

    /**
     * Optional extras; a value that cannot be applied is ignored and leaves that setting at the
     * request default.
     */
    private static final String LANGUAGE_KEY = "AppnextLanguage";
    private static final String CATEGORIES_KEY = "AppnextCategories";
    private static final String POSTBACK_KEY = "AppnextPostback";
    private static final String MAX_VIDEO_LEN_KEY = "AppnextMaxVideoLen";
    private static final String MIN_VIDEO_LEN_KEY = "AppnextMinVideoLen";
    private static final String VIDEO_LEN_KEY = "AppnextVideoLen";
    private static final String VIDEO_QUALITY_KEY = "AppnextVideoQuality";
    private static final String CREATIVE_TYPE_KEY = "AppnextCreativeType";
    private static final String CACHING_POLICY_KEY = "AppnextCachingPolicy";

    /**
     * Unlike the keys above, an unrecognised value here throws IllegalArgumentException, which
     * ends the load with a configuration error.
     */
    private static final String PRIVACY_ICON_POSITION_KEY = "AppnextPrivacyIconPosition";
    private static final String PRIVACY_ICON_COLOR_KEY = "AppnextPrivacyIconColor";

    /**
     * Replaced by setConfigFromExtras on every load and then passed to loadAd.
     */
    NativeAdRequest mRequest;
    Map<String, String> serverExtras;
    Map<String, Object> localExtras;
    /**
     * Static, so it is shared by every instance, and registering again replaces the earlier
     * listener for all of them.
     */
    static AppnextMopubCallbacks nativeAdListener;

    /**
     * Passing null stops events from being forwarded.
     */
    public static void registerNativeAdListener(AppnextMopubCallbacks adapterListener){
        nativeAdListener = adapterListener;
    }

    @Override
    public void loadNativeAd(@NonNull final Context context, @NonNull final CustomEventNativeListener customEventNativeListener, @NonNull final Map<String, Object> localExtras, @NonNull final Map<String, String> serverExtras) {
        // Declared outside the first try so that the second try can reach the ad created inside
        // it.
        final NativeAd[] ad = new NativeAd[1];
        try {
            this.localExtras = localExtras;
            this.serverExtras = serverExtras;
            // A missing placement ID is reported to MoPub only; the registered callbacks are not
            // called on this path.
            if (!extrasAreValid(serverExtras)) {
                customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
                return;
            }
            final String placementId = serverExtras.get(PLACEMENT_ID_KEY);
            ad[0] = new AppnextMopubNativeAd(context, placementId);
            NativeClickHandler nativeClickHandler = new NativeClickHandler(context);
            ImpressionTracker impressionTracker = new ImpressionTracker(context);

            // Attached here, before the request is built and loadAd runs in the second try.
            ad[0].setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd, AppnextAdCreativeType creativeType) {
                    // A null ad counts as no fill, and the callbacks get a "No Ads" error made
                    // here.
                    if (nativeAd == null) {
                        customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                        if (nativeAdListener != null) {
                            AppnextError error = new AppnextError("No Ads");
                            nativeAdListener.onError(nativeAd, error, localExtras, serverExtras);
                        }
                        return;
                    }
                    // The wide image goes first, then the icon; null URLs are skipped, so the list
                    // holds zero, one or two entries.
                    List<String> imageList = new ArrayList<>();
                    String mainImageURL = nativeAd.getWideImageURL();
                    if (mainImageURL != null) {
                        imageList.add(mainImageURL);
                    }
                    String iconImageURL = nativeAd.getIconURL();
                    if (iconImageURL != null) {
                        imageList.add(iconImageURL);
                    }
                    // With no URLs there is nothing to pre-cache, so the ad is delivered at once;
                    // otherwise delivery waits until MoPub has cached every listed image. Both
                    // paths call j.bi().n with the banner and placement IDs before handing the
                    // wrapped ad to MoPub.
                    if (imageList.size() == 0) {
                        j.bi().n(nativeAd.getBannerID(), placementId);
                        customEventNativeListener.onNativeAdLoaded(new AppnextMoPubCustomNativeAd(nativeAd, placementId));
                        if (nativeAdListener != null) {
                            nativeAdListener.onAdLoaded(nativeAd, localExtras, serverExtras);
                        }
                    } else {
                        NativeImageHelper.preCacheImages(context, imageList, new NativeImageHelper.ImageListener() {
                            @Override
                            public void onImagesCached() {
                                j.bi().n(nativeAd.getBannerID(), placementId);
                                customEventNativeListener.onNativeAdLoaded(new AppnextMoPubCustomNativeAd(nativeAd, placementId));
                                if (nativeAdListener != null) {
                                    nativeAdListener.onAdLoaded(nativeAd, localExtras, serverExtras);
                                }
                            }

                            @Override
                            public void onImagesFailedToCache(NativeErrorCode errorCode) {
                                // MoPub's own cache error code is passed through, while the
                                // callbacks get a "No Ads" error made here.
                                customEventNativeListener.onNativeAdFailed(errorCode);
                                if (nativeAdListener != null) {
                                    AppnextError error = new AppnextError("No Ads");
                                    nativeAdListener.onError(nativeAd, error, localExtras, serverExtras);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(NativeAd nativeAd, AppnextError appnextError) {
                    // Matches the exact message text: "No Ads" gives NETWORK_NO_FILL, "Connection
                    // Error" gives CONNECTION_ERROR, "Null context" gives INVALID_RESPONSE, and
                    // any other text gives UNSPECIFIED.
                    switch (appnextError.getErrorMessage()) {
                        case "No Ads":
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                            break;
                        case "Connection Error":
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.CONNECTION_ERROR);
                            break;
                        case "Null context":
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.INVALID_RESPONSE);
                            break;
                        default:
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                            break;
                    }
                    if (nativeAdListener != null) {
                        nativeAdListener.onError(nativeAd, appnextError, localExtras, serverExtras);
                    }
                }

                @Override
                public void onAdClicked(NativeAd nativeAd) {
                    // Runs the base implementation first, then forwards to the registered
                    // callbacks with the extras.
                    super.onAdClicked(nativeAd);
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdClicked(nativeAd, localExtras, serverExtras);
                    }
                }

                @Override
                public void adImpression(NativeAd nativeAd) {
                    super.adImpression(nativeAd);
                    if (nativeAdListener != null) {
                        nativeAdListener.adImpression(nativeAd, localExtras, serverExtras);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            if (nativeAdListener != null) {
                AppnextError error = new AppnextError("No Ads");
                nativeAdListener.onError(null, error, localExtras, serverExtras);
            }
            // Returning here keeps the second try from running when ad[0] may still be unset.
            return;
        } catch (Throwable ignore) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
            if (nativeAdListener != null) {
                AppnextError error = new AppnextError("No Ads");
                nativeAdListener.onError(null, error, localExtras, serverExtras);
            }
            return;
        }

        try {
            // Must run before mRequest is used below, since it creates a new request each time.
            setConfigFromExtras(serverExtras);
            try {
                String language = serverExtras.get(LANGUAGE_KEY);
                if (language != null)
                    ad[0].setLanguage(language);
            } catch (Throwable ignore) {
            }
            // An unrecognised colour or position throws IllegalArgumentException here, before
            // loadAd, and is reported as a configuration error.
            ad[0].setPrivacyPolicyColor(getIconColor(serverExtras));
            ad[0].setPrivacyPolicyPosition(getIconPosition(serverExtras));

            // Static creatives are always requested, which matches the StaticNativeAd wrapper the
            // listener builds.
            mRequest.setCreativeType(NativeAdRequest.CreativeType.STATIC_ONLY);
            ad[0].loadAd(mRequest);
        } catch (IllegalArgumentException e) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            if (nativeAdListener != null) {
                AppnextError error = new AppnextError("No Ads");
                nativeAdListener.onError(null, error, localExtras, serverExtras);
            }
        } catch (Throwable ignore) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
            if (nativeAdListener != null) {
                AppnextError error = new AppnextError("No Ads");
                nativeAdListener.onError(null, error, localExtras, serverExtras);
            }
        }
    }

    /**
     * Copies each extra that is present into a new request. Each setter has its own try, so a bad
     * value is skipped without affecting the others; for example, a min length of "abc" makes
     * Integer.parseInt throw and is skipped, while a max length of "30" still applies.
     */
    private void setConfigFromExtras(Map<String, String> serverExtras) {
        mRequest = new NativeAdRequest();
        if (serverExtras.containsKey(CATEGORIES_KEY)) {
            try {
                mRequest.setCategories(serverExtras.get(CATEGORIES_KEY));
            } catch (Throwable t) {
            }
        }
        if (serverExtras.containsKey(POSTBACK_KEY)) {
            try {
                mRequest.setPostback(serverExtras.get(POSTBACK_KEY));
            } catch (Throwable t) {
            }
        }
        if (serverExtras.containsKey(MIN_VIDEO_LEN_KEY)) {
            try {
                mRequest.setMinVideoLength(Integer.parseInt(serverExtras.get(MIN_VIDEO_LEN_KEY)));
            } catch (Throwable t) {
            }
        }
        if (serverExtras.containsKey(MAX_VIDEO_LEN_KEY)) {
            try {
                mRequest.setMaxVideoLength(Integer.parseInt(serverExtras.get(MAX_VIDEO_LEN_KEY)));
            } catch (Throwable t) {
            }
        }
        // Integer codes go through the enums' fromInt methods; a string that does not parse is
        // dropped by the catch.
        if (serverExtras.containsKey(VIDEO_LEN_KEY)) {
            try {
                mRequest.setVideoLength(NativeAdRequest.VideoLength.fromInt(Integer.parseInt(serverExtras.get(VIDEO_LEN_KEY))));
            } catch (Throwable t) {
            }
        }
        if (serverExtras.containsKey(VIDEO_QUALITY_KEY)) {
            try {
                mRequest.setVideoQuality(NativeAdRequest.VideoQuality.fromInt(Integer.parseInt(serverExtras.get(VIDEO_QUALITY_KEY))));
            } catch (Throwable t) {
            }
        }
        if (serverExtras.containsKey(CACHING_POLICY_KEY)) {
            try {
                mRequest.setCachingPolicy(NativeAdRequest.CachingPolicy.fromInt(Integer.parseInt(serverExtras.get(CACHING_POLICY_KEY))));
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Only the placement ID is checked, and an empty string counts as missing.
     */
    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        final String placementId = serverExtras.get(PLACEMENT_ID_KEY);
        return placementId != null && placementId.length() > 0;
    }

    /**
     * Defaults to 1, the TOP_RIGHT value, when the map or key is absent. TOP_LEFT through
     * BOTTOM_RIGHT map to 0 to 3 and any other text throws; a key mapped to null makes equals
     * throw NullPointerException, which the caller reports as unspecified.
     */
    private int getIconPosition(final Map<String, String> map) {
        int position = 1;
        if (map != null) {
            if (map.containsKey(PRIVACY_ICON_POSITION_KEY)) {
                String positionStr = map.get(PRIVACY_ICON_POSITION_KEY);
                if (positionStr.equals("TOP_LEFT")) {
                    position = 0;
                } else if (positionStr.equals("TOP_RIGHT")) {
                    position = 1;
                } else if (positionStr.equals("BOTTOM_LEFT")) {
                    position = 2;
                } else if (positionStr.equals("BOTTOM_RIGHT")) {
                    position = 3;
                } else {
                    throw new IllegalArgumentException("Wrong position");
                }
            }
        } else {
            position = 1;
        }
        return position;
    }

    /**
     * Defaults to 0, the same value LIGHT gives; DARK gives 1. Matching is case-sensitive, so
     * "dark" throws IllegalArgumentException.
     */
    private int getIconColor(final Map<String, String> map) {
        int color = 0;
        if (map != null) {
            if (map.containsKey(PRIVACY_ICON_COLOR_KEY)) {
                String colorStr = map.get(PRIVACY_ICON_COLOR_KEY);
                if (colorStr.equals("DARK")) {
                    color = 1;
                } else if (colorStr.equals("LIGHT")) {
                    color = 0;
                } else {
                    throw new IllegalArgumentException("Wrong color");
                }
            }
        } else {
            color = 0;
        }
        return color;
    }
}
