// Stand-in for the Appnext SDK's Ad: one ad object of a placement.
package com.appnext.core;

import android.content.Context;

public class Ad {
    private final String placementId;

    public Ad(Context context, String placementId) { this.placementId = placementId; }
    public String getPlacementID() { return placementId; }
}
