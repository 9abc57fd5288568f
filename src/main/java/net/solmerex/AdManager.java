package net.solmerex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.da.cf.phonecler2.R;
import com.google.android.gms.ads.AdView;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's ads, one per placement. A load answers on the main thread with R.id.hk (a view ad is
 * ready) or R.id.hp (a full-screen ad is ready), and closing a full-screen ad sends R.id.hn; each
 * message goes through the app with obj = the placement key.
 */
public class AdManager {

    private final BjuApp app;
    /**
     * Bound to the main looper, so ad creation and display run on the main thread whatever thread
     * calls load or show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most one Ad per placement; getAd creates it on first use.
     */
    private final Map<ActionType, Ad> ads = new EnumMap<>(ActionType.class);

    public AdManager(BjuApp app) {
        this.app = app;
    }

    /**
     * Ads are on unless the "ads_disabled" preference is set.
     */
    public boolean isAdEnabled() {
        return !AppConfig.getInstance().getBoolean("ads_disabled", false);
    }

    /**
     * Requests the placement's ad; false when ads are off. An ad already loaded is announced again.
     */
    public boolean load(ActionType type) {
        // When ads are off, no Ad is made and no message follows.
        if (!isAdEnabled()) {
            return false;
        }
        getAd(type).load();
        return true;
    }

    public void release(ActionType type) {
        // Removed from the map, so the next getAd builds a fresh Ad; reset also cancels a queued
        // load.
        Ad ad = ads.remove(type);
        if (ad != null) {
            ad.reset();
            ad.view = null;
        }
    }

    public Ad getAd(ActionType type) {
        Ad ad = ads.get(type);
        if (ad == null) {
            ad = new Ad(type);
            ads.put(type, ad);
        }
        return ad;
    }

    /**
     * The loaded view of a placement, or null before its R.id.hk.
     */
    public View getAdView(ActionType type) {
        Ad ad = ads.get(type);
        return ad == null ? null : ad.view;
    }

    /**
     * obj is the string key, not the enum, so receivers compare strings.
     */
    private void post(int what, ActionType type) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = type.getKey();
        app.sendMessage(msg);
    }

    public class Ad implements Runnable, DialogInterface.OnDismissListener {

        private final ActionType type;
        private View view;
        private boolean loading;

        Ad(ActionType type) {
            this.type = type;
        }

        void load() {
            // Already loaded: announce it again instead of loading anew.
            if (view != null) {
                post(type.isFullScreen() ? R.id.hp : R.id.hk, type);
            } else if (!loading) {
                loading = true;
                handler.post(this);
            }
        }

        @Override
        public void run() {
            // reset() may have cleared loading after the post; the queued run then does nothing.
            if (loading) {
                loading = false;
                view = new AdView(app);
                post(type.isFullScreen() ? R.id.hp : R.id.hk, type);
            }
        }

        /**
         * Drops a request still on its way; a loaded ad stays until shown.
         */
        public void reset() {
            loading = false;
        }

        /**
         * Shows the loaded ad over the top screen, once the caller's screen has had its turn (a
         * screen may close right after); an ad with nothing loaded counts as closed at once.
         */
        public void show() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow();
                }
            });
        }

        private void showNow() {
            BaseActivity top = app.getTopActivity();
            // With nothing loaded or no screen open, R.id.hn goes out at once so the caller does
            // not wait for a close.
            if (view == null || top == null) {
                post(R.id.hn, type);
                return;
            }
            final Dialog dialog = new Dialog(top, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // A view has only one parent; one still in a container (for example, placed by
            // AnimationHelper) must leave it before setContentView.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            dialog.setContentView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Cleared so that this view is shown only once; the next load builds a new one.
            view = null;
            // Every way of closing, whether tap, back or otherwise, ends in R.id.hn.
            dialog.setOnDismissListener(this);
            dialog.show();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            post(R.id.hn, type);
        }
    }
}
