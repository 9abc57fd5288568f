// Stand-in for the Appnext SDK's obfuscated class com.appnext.core.j (name kept for its importer):
// the record of loaded banners by placement.
package com.appnext.core;

import java.util.HashMap;
import java.util.Map;

public class j {
    private static final j INSTANCE = new j();
    private final Map<String, String> placementByBanner = new HashMap<>();
    public static j bi() { return INSTANCE; }

    /** Records that the banner was loaded for the placement. */
    public synchronized void n(String bannerId, String placementId) {
        placementByBanner.put(bannerId, placementId);
    }
}
