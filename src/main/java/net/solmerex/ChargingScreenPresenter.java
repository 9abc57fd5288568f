/*
 * Runs a charging screen. onCreate sets the background from the wallpaper (view code 4) or from
 * translucent black (code 5) and loads the CHARGING_SCREEN ad. While the screen is resumed, two
 * self-reposting messages refresh memory every 5 s and storage every 10 s, and the resulting
 * events reach the view as codes 1 to 3. A loaded ad sends code 6, briefly wakes the screen if it
 * is off, and schedules R.id.hf after the configured interval. R.id.hf releases and reloads the
 * ad. onDestroy resets the hint, may start DismissBjActivity and releases the ad.
 */
package net.solmerex;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.PowerManager;

import com.da.cf.phonecler2.R;

public class ChargingScreenPresenter extends BasePresenter<CleanResultPresenter> {

    public ChargingScreenPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onResume() {
        // Each message reposts itself when handled, so these two sends start loops that run until
        // onPause removes them.
        view.showHint();
        getActivity().sendMessage(R.id.hz);
        getActivity().sendMessage(R.id.i0);
    }

    @Override
    public void onPause() {
        view.hideHint();
        // Removing both ids stops the loops; otherwise they would keep reposting while the screen
        // is paused.
        getActivity().removeMessages(R.id.hz);
        getActivity().removeMessages(R.id.i0);
    }

    @Override
    public void onDestroy() {
        // Both view here and app in stopChargingScreen are null-checked before use during
        // teardown.
        if (view != null) {
            view.resetHint();
        }
        dismissKeyguard();
        stopChargingScreen();
    }

    private void stopChargingScreen() {
        if (app != null) {
            app.getAdManager().release(ActionType.CHARGING_SCREEN);
        }
        if (view != null) {
            view.removeAdView();
        }
    }

    @Override
    public void onCreate() {
        applyWallpaperBackground();
        app.getAdManager().load(ActionType.CHARGING_SCREEN);
    }

    private void applyWallpaperBackground() {
        // getDrawable may throw. The exception is caught and leaves d null, which selects the
        // plain colour fallback.
        WallpaperManager wm = WallpaperManager.getInstance(getActivity());
        Drawable d = null;
        try {
            d = wm.getDrawable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (d != null) {
            // The cast requires the wallpaper drawable to be a BitmapDrawable. The bitmap is
            // passed through BitmapUtils.transform and rewrapped with this activity's resources.
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            bitmap = BitmapUtils.transform(getActivity(), bitmap);
            d = new BitmapDrawable(getActivity().getResources(), bitmap);
            view.onDataChanged(4, d);
        } else {
            // Opaque-black RGB with alpha 112 of 255 gives a background about 44 percent opaque.
            view.onDataChanged(5, Color.argb(112, 0, 0, 0));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.hf:
                // Each R.id.hf timeout drops the current ad and the view's ad view, then requests
                // a fresh ad, whose load then arms the next timeout.
                msg.arg1 = R.id.ip;
                stopChargingScreen();
                app.getAdManager().load(ActionType.CHARGING_SCREEN);
                break;
            case R.id.hk:
                if (ActionType.CHARGING_SCREEN.getKey().equals(msg.obj)) {
                    // The view is told first, and then the screen is woken so the ad is visible.
                    view.onDataChanged(6, null);

                    PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
                    // briefly turn the screen on if it is off
                    if (pm != null && !pm.isScreenOn()) {
                        try {
                            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired.
                            // Because the lock is released straight away, the 10 000 ms timeout
                            // only caps it.
                            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:bright");
                            wakeLock.acquire(10 * 1000);
                            wakeLock.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    FunctionInfo functionInfo = ClipboardHelper.getInstance().getFunctionInfo(ActionType.CHARGING_SCREEN.getConfigKey());
                    if (functionInfo != null) {
                        // interval is configured in hours
                        float interval = functionInfo.getIntervalHours() == 0 ? 0.05f : functionInfo.getIntervalHours();
                        getActivity().sendMessageDelayed(R.id.hf, (long) (3600 * 1000 * interval));
                    }
                    msg.arg1 = R.id.ip;
                }
                break;
            case R.id.hz:
                // The handler reposts before refreshing, and the refreshed data comes back through
                // onEvent.
                getActivity().sendMessageDelayed(R.id.hz, 5 * 1000);
                app.getDataModule().refreshMemoryStatus(getActivity());
                break;
            case R.id.i0:
                getActivity().sendMessageDelayed(R.id.i0, 10 * 1000);
                app.getDataModule().refreshStorageStatus(getActivity());
                break;
        }
    }

    @Override
    public void onEvent(AdEvent event, AdExtra args, Object object) {
        if (event instanceof JunkFiles) {
            // Data is forwarded only for result code 0. SystemStatus updates memory as code 2 and
            // the battery as code 3.
            if (event.getCode() == 0) {
                StorageInfo storageInfo = app.getDataModule().getDeviceInfo().getStorageInfo();
                view.onDataChanged(1, storageInfo);

            }
        } else if (event instanceof SystemStatus) {
            if (event.getCode() == 0) {
                MemoryInfo memoryInfo = app.getDataModule().getDeviceInfo().getMemoryInfo();
                view.onDataChanged(2, memoryInfo);
                view.onDataChanged(3, app.getDataModule().getDeviceInfo().getBatteryInfo());
            }
        }
    }

    private void dismissKeyguard() {
        // secured defaults to true, so DismissBjActivity is still started when the KeyguardManager
        // lookup fails.
        boolean secured = true;
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            secured = keyguardManager.isKeyguardSecure();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (secured) {
            Intent intent = new Intent(getActivity(), DismissBjActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Left empty, so this presenter takes no action on back.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
