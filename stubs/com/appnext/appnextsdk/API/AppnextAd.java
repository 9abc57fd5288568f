// Stand-in for the Appnext SDK's API AppnextAd: an ad loaded by AppnextAPI.
package com.appnext.appnextsdk.API;

public class AppnextAd extends com.appnext.core.AppnextAd {

    AppnextAd(String placementId, String category) {
        zoneId = placementId;
        bannerId = placementId;
        title = "Ad " + placementId;
        description = category;
    }

    protected AppnextAd(com.appnext.core.AppnextAd ad) { super(ad); }
    public String getBannerID() { return bannerId; }
    public String getAdTitle() { return title; }
    public String getAdDescription() { return description; }

    /** A stand-in ad has no rating, button text or images. */
    public String getStoreRating() { return null; }
    public String getButtonText() { return null; }
    public String getImageURL() { return null; }
    public String getWideImageURL() { return null; }
}
