// Stand-in for the Appnext SDK's LoadedAds: the banner ids loaded so far.
package com.appnext.appnextsdk.API;

import java.util.HashSet;
import java.util.Set;

public class LoadedAds {
    private static final LoadedAds INSTANCE = new LoadedAds();
    private final Set<String> bannerIds = new HashSet<>();
    public static LoadedAds getInstance() { return INSTANCE; }
    public synchronized void add(String bannerId) { bannerIds.add(bannerId); }
}
