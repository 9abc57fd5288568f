/*
 * Runs the home screen's presenter. onResume sends six messages to the activity. In handleMessage,
 * the memory, storage and CPU refreshes resend themselves every 3000 ms until onPause removes
 * them. The image, audio and video scans run once per resume. Results come back through onEvent,
 * which either passes device info to the view under a numeric code or stores summary strings in
 * AppConfig. Messages whose obj matches an ActionType key hide the splash, place the main ad view
 * or show a web ad. The remaining methods handle the confirm dialog, the store link and the
 * feedback mail.
 */
package net.solmerex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.da.cf.phonecler2.R;

import java.io.File;
import java.util.List;

public class JunkCleanerPresenter extends BasePresenter<MainPageView> implements ConfirmListener {

    public JunkCleanerPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        ClipboardHelper.getInstance().attach(getActivity());
        // The extra defaults to true, so the splash is hidden here only when the starting intent
        // explicitly set With_Interstitial to false.
        if (getActivity().getIntent() != null && !getActivity().getIntent().getBooleanExtra("With_Interstitial", true)) {
            ((MainBj) getActivity()).hideSplash();
        }
    }



    @Override
    public void onResume() {
        // The first three ids (memory, storage, CPU) keep themselves going in handleMessage. The
        // last three each start a single scan.
        getActivity().sendMessage(R.id.i_);
        getActivity().sendMessage(R.id.ia);
        getActivity().sendMessage(R.id.i8);
        getActivity().sendMessage(R.id.i9);
        getActivity().sendMessage(R.id.i7);
        getActivity().sendMessage(R.id.ib);
        view.refreshAll();
    }

    @Override
    public void onPause() {
        // Only the three self-rescheduling refresh messages are removed. The one-shot scan
        // messages are left alone.
        getActivity().removeMessages(R.id.ia);
        getActivity().removeMessages(R.id.i_);
        getActivity().removeMessages(R.id.i8);
        view.onHide();
    }

    @Override
    public void onShown() {
        app.getAdManager().load(ActionType.MAIN);
        boolean smartClean = app.getSettingsManager().isSmartCleanEnabled();
        boolean smartCharge = app.getSettingsManager().isChargingEnabled();
        boolean easySwipe = app.getSettingsManager().isSwipeEnabled();
        // Each setting is logged under category "fun" as "open" or "close", followed by the
        // overlay permission state.
        app.logEvent("fun", smartClean ? "open" : "close", "main_nav_smart_clean");
        app.logEvent("fun", smartCharge ? "open" : "close", "main_nav_smart_charge");
        app.logEvent("fun", easySwipe ? "open" : "close", "main_nav_easy_swipe");
        app.logEvent("fun", OverlayPermissionUtils.canDrawOverlays(app) ? "open" : "close", "main_alert_window");


    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.i_:
                // The message is resent before the refresh, so each tick queues the next one 3000
                // ms later. The loop ends only when onPause removes it.
                getActivity().sendMessageDelayed(R.id.i_, 3000L);
                app.getDataModule().refreshMemoryStatus(getActivity());
                break;
            case R.id.ia:
                getActivity().sendMessageDelayed(R.id.ia, 3000L);
                app.getDataModule().refreshStorageStatus(getActivity());
                break;
            case R.id.i8:
                getActivity().sendMessageDelayed(R.id.i8, 3000L);
                app.getDataModule().refreshCpuStatus(getActivity());
                break;
            case R.id.i9:
                // The scan cases do not resend themselves, so each scan runs once per onResume.
                app.getDataModule().scanImageFolders(getActivity());
                break;
            case R.id.i7:
                app.getDataModule().scanAudios(getActivity());
                break;
            case R.id.ib:
                app.getDataModule().scanVideos(getActivity());
                break;
            case R.id.hn:
                // Only the splash ad's key hides the splash; after that, the message is marked
                // consumed.
                if (ActionType.SPLASH.getKey().equals(msg.obj)) {
                    ((MainBj) getActivity()).hideSplash();
                    msg.arg1 = R.id.ip;
                }
                break;
            case R.id.hk:
                // The main ad view is passed to the view as code 6 only when one exists, but the
                // message is marked consumed either way.
                if (ActionType.MAIN.getKey().equals(msg.obj)) {
                    View adView = app.getAdManager().getAdView(ActionType.MAIN);
                    if (adView != null) {
                        view.onDataChanged(6, adView);
                    }
                    msg.arg1 = R.id.ip;
                }
                break;
            case R.id.hp:
                // The weather entry's full-screen ad is shown over home once it is ready.
                if (ActionType.LEFT_SWIPE_WEB.getKey().equals(msg.obj)) {
                    app.getAdManager().getAd(ActionType.LEFT_SWIPE_WEB).show();
                    msg.arg1 = R.id.ip;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object tag) {
        // Each branch acts only on code 0. JunkFiles sends storage info as code 1, SystemStatus
        // sends memory info as code 2, and TemperatureInfo sends CPU info as code 3.
        if (event instanceof JunkFiles && event.getCode() == 0) {
            StorageInfo storageInfo = app.getDataModule().getDeviceInfo().getStorageInfo();
            view.onDataChanged(1, storageInfo);
        } else if (event instanceof SystemStatus && event.getCode() == 0) {
            MemoryInfo memoryInfo = app.getDataModule().getDeviceInfo().getMemoryInfo();
            view.onDataChanged(2, memoryInfo);
        } else if (event instanceof TemperatureInfo && event.getCode() == 0) {
            CpuInfo cpuInfo = app.getDataModule().getDeviceInfo().getCpuInfo();
            view.onDataChanged(3, cpuInfo);
        }  else if(event instanceof MemoryInfo2&&event.getCode()==0){
            List<FileEntry> folders = app.getDataModule().getDeviceInfo().getFileEntries();
            // Only the entry count is stored, with a trailing space; for example, 3 entries are
            // stored as "3 ".
            AppConfig.getInstance().putString("imageFolders",folders.size()+" ");
        }else if(event instanceof BatteryInfo2&&event.getCode()==0){
            List<MusicInfo> audios = app.getDataModule().getDeviceInfo().getMusicItems();
            long audiosSize=0;
            // Sums the item sizes in a long. For example, items of 1024 and 2048 bytes give 3072,
            // which is then formatted and stored with a trailing space.
            for(int i=0;i<audios.size();i++)
            {
                audiosSize=audiosSize+ audios.get(i).getSize();
            }
            String audioSize = FileSizeUtils.formatSize(audiosSize).toString()+" ";
            AppConfig.getInstance().putString("audioSize",audioSize);
        }else if(event instanceof ProcessList&&event.getCode()==0){
            List<CheckableName> videos = app.getDataModule().getDeviceInfo().getCheckableNames();
            long videoSize=0;
            for(int i=0;i<videos.size();i++)
            {
                // Each name is treated as a file path. File.length returns 0 for a missing file,
                // so such entries add nothing to the total.
                File video = new File(videos.get(i).getName());
                videoSize=videoSize+video.length();
            }
            String videoSizeText = FileSizeUtils.formatSize(videoSize).toString()+" ";
            AppConfig.getInstance().putString("videoSize",videoSizeText);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 is handled. resultCode and data are ignored, so view code 7 and
        // the back ad follow whatever the result was.
        if (1000 == requestCode) {
            view.onDataChanged(7, null);
            app.getAdManager().getAd(ActionType.BACK_MAIN).show();
        }
    }

    @Override
    public void onBackPressed() {
        ((MainBj) getActivity()).handleBack();
    }

    public void showConfirmDialog() {
        getActivity().showDialog(new ConfirmDialog());
    }

    @Override
    public void onConfirm() {
        getActivity().dismissDialog();
        // Confirm also tells the view with code 8, whereas onCancel only dismisses the dialog.
        view.onDataChanged(8, null);
    }

    @Override
    public void onCancel() {
        getActivity().dismissDialog();
    }

    public void openMarket() {
        // Builds a store details URI for this app's own package name.
        Uri uri = Uri.parse("http://market.android.com/details?id=" + app.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With the store package installed, the intent is pinned to it. Otherwise the store URI is
        // launched unpinned, and only if some activity resolves a plain web view intent; if none
        // does, the method returns without launching anything.
        if (PackageUtils.isInstalled("com.android.vending")) {
            intent.setPackage("com.android.vending");
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"));
            ResolveInfo info = app.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                return;
            }
        }
        // NEW_TASK is set on every launch path that reaches this line.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    public void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, EventBuilder.resolveString(getActivity(),R.string.dz));
        // An exception here, such as no mail app being installed, is only printed and the screen
        // stays as it was.
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
