// Stand-in for the Appnext SDK's NativeAdRequest: what a NativeAd loads.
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
    String postback;
    int minVideoLength;
    int maxVideoLength;
    VideoLength videoLength;
    VideoQuality videoQuality;
    CachingPolicy cachingPolicy;
    CreativeType creativeType;

    public void setCategories(String categories) { this.categories = categories; }
    public void setPostback(String postback) { this.postback = postback; }
    public void setMinVideoLength(int length) { minVideoLength = length; }
    public void setMaxVideoLength(int length) { maxVideoLength = length; }
    public void setVideoLength(VideoLength videoLength) { this.videoLength = videoLength; }
    public void setVideoQuality(VideoQuality videoQuality) { this.videoQuality = videoQuality; }
    public void setCachingPolicy(CachingPolicy cachingPolicy) { this.cachingPolicy = cachingPolicy; }
    public void setCreativeType(CreativeType creativeType) { this.creativeType = creativeType; }
}
