// Stand-in for the MoPub SDK's StaticNativeAd: a native ad's texts and image URLs, with click and
// impression hooks (MoPub's reporting is not stood in for); the getters are what MoPub's renderer
// reads.
package com.mopub.nativeads;

import android.view.View;

public abstract class StaticNativeAd {
    private String title;
    private String text;
    private double starRating;
    private String iconImageUrl;
    private String mainImageUrl;
    private String privacyIconImageUrl;
    private String privacyClickThroughUrl;
    private String callToAction;
    private boolean impressionRecorded;

    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setStarRating(double starRating) { this.starRating = starRating; }
    public void setIconImageUrl(String url) { iconImageUrl = url; }
    public void setMainImageUrl(String url) { mainImageUrl = url; }
    public void setPrivacyInformationIconImageUrl(String url) { privacyIconImageUrl = url; }
    public void setPrivacyInformationIconClickThroughUrl(String url) { privacyClickThroughUrl = url; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public double getStarRating() { return starRating; }
    public String getIconImageUrl() { return iconImageUrl; }
    public String getMainImageUrl() { return mainImageUrl; }
    public String getPrivacyInformationIconImageUrl() { return privacyIconImageUrl; }
    public String getPrivacyInformationIconClickThroughUrl() { return privacyClickThroughUrl; }
    public String getCallToAction() { return callToAction; }
    public boolean isImpressionRecorded() { return impressionRecorded; }
    public void setImpressionRecorded() { impressionRecorded = true; }
    /**
     * These two do nothing in this stub; in MoPub they report the click and the impression to the
     * ad's event listener.
     */
    protected void notifyAdClicked() { }
    protected void notifyAdImpressed() { }
    public void prepare(View view) { }
    public void clear(View view) { }
    public void destroy() { }
    public void handleClick(View view) { notifyAdClicked(); }

    public void recordImpression(View view) {
        setImpressionRecorded();
        notifyAdImpressed();
    }
}
