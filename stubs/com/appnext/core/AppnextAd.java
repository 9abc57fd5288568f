// Stand-in for the Appnext SDK's core AppnextAd: the data of one loaded ad.
package com.appnext.core;

public class AppnextAd {
    protected String zoneId;
    protected String bannerId;
    protected String title;
    protected String description;

    public AppnextAd() { }

    protected AppnextAd(AppnextAd ad) {
        zoneId = ad.zoneId;
        bannerId = ad.bannerId;
        title = ad.title;
        description = ad.description;
    }

    public String getZoneID() { return zoneId; }
}
