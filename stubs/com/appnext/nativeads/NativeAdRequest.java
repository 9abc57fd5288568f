// Stand-in for the Appnext SDK's NativeAdRequest: what a NativeAd loads; only the categories are
// used (as the ad's description).
package com.appnext.nativeads;

public class NativeAdRequest {

    public enum CreativeType { STATIC_ONLY }

    public enum VideoLength {
        SHORT, LONG;

        public static VideoLength fromInt(int value) { return values()[value]; }
    }

    public enum VideoQuality {
        LOW, HIGH;

        public static VideoQuality fromInt(int value) { return values()[value]; }
    }

    public enum CachingPolicy {
        NOTHING, ALL;

        public static CachingPolicy fromInt(int value) { return values()[value]; }
    }

    String categories;

    public void setCategories(String categories) { this.categories = categories; }
    /**
     * Setters other than setCategories ignore their argument here; the Appnext SDK keeps these
     * settings on the request.
     */
    public void setPostback(String postback) { }
    public void setMinVideoLength(int length) { }
    public void setMaxVideoLength(int length) { }
    public void setVideoLength(VideoLength videoLength) { }
    public void setVideoQuality(VideoQuality videoQuality) { }
    public void setCachingPolicy(CachingPolicy cachingPolicy) { }
    public void setCreativeType(CreativeType creativeType) { }
}
