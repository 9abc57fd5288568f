// Stand-in for the Appnext SDK's LoadedAds: the SDK's record of loaded banners, which nothing
// here reads, so add keeps nothing.
package com.appnext.appnextsdk.API;

public class LoadedAds {
    private static final LoadedAds INSTANCE = new LoadedAds();
    public static LoadedAds getInstance() { return INSTANCE; }
    public void add(String bannerId) { }
}
