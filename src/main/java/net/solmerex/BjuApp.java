/*
 * Sets up the app on top of CleanerApp at process start: the library utilities, the background
 * executor, the service factory, the ad manager, the data module, charging monitoring, a package
 * receiver and the scheduled jobs. On the first launch it also schedules the shortcut job and
 * sends one page request naming the installer. Other code reaches these parts through
 * getInstance() and the getters, which return null until onCreate has run. The clean-notification
 * and shortcut messages are handled here, and every other message goes on to CleanerApp.
 */
package net.solmerex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.da.cf.phonecler2.R;
import com.evernote.android.job.JobManager;

/**
 * The app's modules: the data module ("data_module"), the ad manager, the services and the
 * feature switches. Starts the charging monitor and the scheduled jobs at launch.
 */
public class BjuApp extends CleanerApp {

    private ServiceFactory serviceFactory;
    private AdManager adManager;

    public static BjuApp getInstance() {
        // Casts the instance that CleanerApp.onCreate stores, so this returns null before the
        // application has been created.
        return (BjuApp) CleanerApp.getInstance();
    }

    @Override
    public void onCreate() {
        // This must run first because it stores the instance and builds the Handler whose messages
        // handleMessage below serves.
        super.onCreate();
        Utils.init(this);
        BackgroundExecutor.init();
        serviceFactory = new ServiceFactory(this);
        adManager = new AdManager(this);
        // Goes into CleanerApp's module map, and getDataModule reads it back by the same key.
        putModule("data_module", new DataModule(this));
        ChargingManager.init(this);
        // Package broadcasts reach only receivers registered at run time.
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        packages.addDataScheme("package");
        registerReceiver(new PackagePopupReceiver(), packages);
        JobManager.create(this).addJobCreator(new JobCreator());
        NotificationJob.scheduleNotification();
        SettingsHelper settings = new SettingsHelper(this);
        // The key is the package name followed directly by "is_first_launch", and a null value is
        // taken as the first launch.
        if (settings.getString(getPackageName() + "is_first_launch") == null) {
            settings.markFirstLaunch();
            ShortcutJob.scheduleShortcut(0L);
            // The install source (the installer app) is reported once; a side-loaded app has none.
            String source = getPackageManager().getInstallerPackageName(getPackageName());
            if (source != null) {
                serviceFactory.getRemoteSender().sendPageRequest(null,
                        serviceFactory.getCacheStore().getOrCreateSessionState(), source, System.currentTimeMillis());
            }
        }
    }

    public DataModule getDataModule() {
        return (DataModule) getModule("data_module");
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public ServiceFactory getServiceFactory() {
        return serviceFactory;
    }

    public SettingsManager getSettingsManager() {
        return serviceFactory.getSettingsManager();
    }

    /**
     * Analytics has no backend here: events go to the log.
     */
    public void logEvent(String category, String action, String label) {
        // For example, ("clean", "start", "home") logs "clean/start/home" under the tag "event".
        Log.i("event", category + "/" + action + "/" + label);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true here keeps CleanerApp from passing these two messages on to the open
        // screens.
        if (msg.what == R.id.msg_ad_clean_notification_show) {
            NotificationBuilder.show(this, msg.arg2, msg.obj);
            return true;
        }
        if (msg.what == R.id.msg_ad_checkout_shortcut) {
            addShortcut();
            return true;
        }
        return super.handleMessage(msg);
    }

    /**
     * Asks the launcher once for a home-screen shortcut to the app.
     */
    private void addShortcut() {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Nothing is requested when the app has no launch intent or when the "shortcut_added" flag
        // is already set.
        if (launch == null || AppConfig.getInstance().getBoolean("shortcut_added", false)) {
            return;
        }
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "main")
                .setShortLabel(getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(this, R.mipmap.logo))
                .setIntent(launch)
                .build();
        // The flag is set only when the request returns true, so after a false result a later
        // message asks again.
        if (ShortcutManagerCompat.requestPinShortcut(this, shortcut, null)) {
            AppConfig.getInstance().putBoolean("shortcut_added", true);
        }
    }
}
