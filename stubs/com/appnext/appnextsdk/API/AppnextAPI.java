// Stand-in for the Appnext SDK's AppnextAPI: loads ads of a placement and opens an ad's page on a
// click. A load answers one ad made from the placement, or an error when the placement id is empty.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appnext.core.Ad;

import java.util.ArrayList;

public class AppnextAPI {

    /** Told the outcome of loadAds. */
    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);
        void onError(String error);
    }

    private final Context context;
    private final String placementId;
    private AppnextAdListener listener;

    public AppnextAPI(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public Ad createAd(Context context, String placementID) { return new Ad(context, placementID); }
    public void setAdListener(AppnextAdListener listener) { this.listener = listener; }
    public void setCreativeType(String creativeType) { }
    public void setLanguage(String language) { }

    public void loadAds(final AppnextAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onError("No placement id");
                return;
            }
            Ad ad = createAd(context, placementId);
            ArrayList<AppnextAd> ads = new ArrayList<>();
            ads.add(new AppnextAd(ad.getPlacementID(), request.category));
            listener.onAdsLoaded(ads);
        });
    }

    /** Opens the advertised app's store page. */
    public void adClicked(AppnextAd ad) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ad.getBannerID()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void adImpression(AppnextAd ad) { }

    /** Drops the listener, so a pending load answers nobody. */
    public void finish() { listener = null; }
}
