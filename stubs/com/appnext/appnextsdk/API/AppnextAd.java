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

    /** A stand-in ad has a fixed rating, images named after its banner and no button text. */
    public String getStoreRating() { return "4.5"; }
    public String getButtonText() { return null; }
    public String getImageURL() { return "https://cdn.example/" + bannerId + "/icon.png"; }
    public String getWideImageURL() { return "https://cdn.example/" + bannerId + "/wide.png"; }
}
