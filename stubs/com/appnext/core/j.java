// Stand-in for the Appnext SDK's obfuscated class com.appnext.core.j (name kept for its importer):
// the SDK's record of loaded banners by placement, which nothing here reads, so n keeps nothing.
package com.appnext.core;

public class j {
    private static final j INSTANCE = new j();
    public static j bi() { return INSTANCE; }
    public void n(String bannerId, String placementId) { }
}
