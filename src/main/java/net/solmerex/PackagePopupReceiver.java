package net.solmerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the app. An installed app is recorded and the app-installed popup opens; a removed
 * one opens the app-uninstalled popup unless the installed-apps screen (busy) handles it. Updates
 * open nothing.
 */
public class PackagePopupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without data there is no package name. An update sends both removed and added broadcasts
        // with EXTRA_REPLACING, and both are dropped here.
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        BjuApp app = BjuApp.getInstance();
        Class<?> popup = AppUninstallBjActivity.class;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            String name = intent.getData().getSchemeSpecificPart();
            app.getDataModule().getNotificationTrigger().dispatch(4, name);
            AppInfo added = null;
            // Keeps the last match. added stays null when the new package is not listed, and null
            // is then stored.
            for (AppInfo info : AppScanner.listInstalledApps(context)) {
                if (info.getPackageName().equals(name)) {
                    added = info;
                }
            }
            app.getServiceFactory().getConfigHolder().setAddedApp(added);
            popup = AppInstallBjActivity.class;
        } else if (app.getServiceFactory().getFlagStore().isUninstallScreenOpen()) {
            return;
        }
        // NEW_TASK is required to start an activity from a receiver's context.
        context.startActivity(new Intent(context, popup).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
