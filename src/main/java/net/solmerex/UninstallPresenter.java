/*
 * Drives the uninstall screen. On create it starts an installed-app scan, registers a receiver for
 * package added, removed and replaced broadcasts, and sets the flag store's uninstall-screen-open
 * flag; onDestroy reverses the last two steps. A successful AppUsage event hands the app list to
 * UninstallProgressView as type 1. An R.id.i2 message starts the view's uninstall progress with
 * the package label, and an R.id.hp message shows the INNER_UNINSTALL ad while that progress runs.
 */
package net.solmerex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import com.da.cf.phonecler2.R;

import java.util.List;

public class UninstallPresenter extends BasePresenter<UninstallProgressView> {
    private PackageChangeReceiver receiver;

    public UninstallPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getDataModule().scanInstalledApps(getActivity());
        receiver = new PackageChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a "package:" data URI, and a filter without this scheme would
        // match none of them.
        filter.addDataScheme("package");
        getActivity().registerReceiver(receiver, filter);
        app.getServiceFactory().getFlagStore().setUninstallScreenOpen(true);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Undoes the registration and busy flag set in onCreate; the receiver stays while the
        // system uninstall dialog covers the screen.
        getActivity().unregisterReceiver(receiver);
        app.getServiceFactory().getFlagStore().setUninstallScreenOpen(false);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object data) {
        if (event instanceof AppUsage && event.getCode() == 0) {
            List<AppInfo> appInfos = app.getDataModule().getDeviceInfo().getApps();
            view.onDataChanged(1, appInfos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.hp:
                if (ActionType.INNER_UNINSTALL.getKey().equals(msg.obj) && view.isUninstalling()) {
                    app.getAdManager().getAd(ActionType.INNER_UNINSTALL).show();
                }
                break;
            case R.id.i2:
                // msg.obj must be a LabeledValue; its label is the string the view later passes to
                // removePackage.
                LabeledValue lastApk = (LabeledValue) msg.obj;
                view.onDataChanged(2, lastApk.getLabel());
                msg.arg1 = R.id.ip;
                break;
        }
    }
}
