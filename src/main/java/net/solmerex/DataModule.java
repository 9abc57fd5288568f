/*
 * Gives the app its data parts: each getter asks the ModuleFactory built from the app and this
 * module. Each refresh or scan makes one RequestFactory call and passes it the matching model from
 * ModelCache. The host that is passed in gets the result through DisplayHost.onEvent.
 */
package net.solmerex;

import java.util.HashSet;
import java.util.Set;

/**
 * The data module ("data_module"). Its parts come from a ModuleFactory; each scan or refresh is
 * one RequestFactory request whose answer is in DeviceInfo when the host hears of it.
 */
public class DataModule {
    private final ModuleFactory factory;

    public DataModule(CleanerApp app) {
        this.factory = new ModuleFactory(app, this);
    }

    public DeviceInfo getDeviceInfo() {
        return factory.createDeviceInfo();
    }

    public ModelCache getModelCache() {
        return factory.createModelCache();
    }

    public RequestFactory getRequestFactory() {
        return factory.createRequestFactory();
    }

    public CleanerApi getCleanerApi() {
        return factory.createStorageInfoProvider();
    }

    public JunkScanner getJunkScanner() {
        return factory.createScanner();
    }

    public NotificationTrigger getNotificationTrigger() {
        return factory.createNotificationTrigger();
    }

    /**
     * Each method from here calls getRequestFactory and getModelCache again, so it uses whatever
     * the factory returns at the time of the call.
     */
    public void refreshMemoryStatus(DisplayHost host) {
        getRequestFactory().requestSystemStatus(host, getModelCache().getSystemStatus());
    }

    public void refreshStorageStatus(DisplayHost host) {
        getRequestFactory().requestJunkFiles(host, getModelCache().getJunkFiles());
    }

    public void refreshCpuStatus(DisplayHost host) {
        getRequestFactory().requestTemperatureInfo(host, getModelCache().getTemperatureInfo());
    }

    /**
     * Requests the process list and passes the cached process list.
     */
    public void scanVideos(DisplayHost host) {
        getRequestFactory().requestProcessList(host, getModelCache().getProcessList());
    }

    /**
     * Requests battery info and passes the cached battery info.
     */
    public void scanAudios(DisplayHost host) {
        getRequestFactory().requestBatteryInfo(host, getModelCache().getBatteryInfo());
    }

    /**
     * Requests memory info and passes the cached memory info.
     */
    public void scanImageFolders(DisplayHost host) {
        getRequestFactory().requestMemoryInfo(host, getModelCache().getMemoryInfo());
    }

    /**
     * Passes dir to the storage-info request along with the cached storage info.
     */
    public void scanPictures(DisplayHost host, String dir) {
        getRequestFactory().requestStorageInfo(host, getModelCache().getStorageInfo(), dir);
    }

    /**
     * Lists the installed apps.
     */
    public void scanInstalledApps(DisplayHost host) {
        getRequestFactory().requestAppUsage(host, getModelCache().getAppUsage());
    }

    public void scanProcesses(DisplayHost host) {
        getRequestFactory().requestCacheSummary(host, getModelCache().getCacheSummary());
    }

    public void deleteFiles(DisplayHost host, HashSet<String> paths) {
        // The paths go to requestPackageSet together with the cached package set.
        getRequestFactory().requestPackageSet(host, getModelCache().getPackageSet(), paths);
    }

    /**
     * Stops the given packages' processes.
     */
    public void cleanSelected(DisplayHost host, Set<String> packages) {
        getRequestFactory().requestWhitelist(host, getModelCache().getWhitelist(), packages);
    }
}
