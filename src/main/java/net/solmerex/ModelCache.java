/*
 * Hands out one shared instance per AdEvent subtype, kept in the inherited models map under the
 * class's simple name. Each getter looks its key up, creates and stores a new instance on a miss,
 * and then returns the stored one. Repeated calls therefore give the same object until that map
 * entry is replaced or removed. Callers share state through these instances, so a model filled by
 * one request is what the next getter returns.
 */
package net.solmerex;

public class ModelCache<T extends AdEvent> extends ModelStore {

    public SystemStatus getSystemStatus() {
        // The key is the bare class name, for example "SystemStatus". The cast below needs only a
        // SystemStatus to be stored under it.
        String key = SystemStatus.class.getSimpleName();
        SystemStatus model = (SystemStatus) models.get(key);
        // Created lazily on first request. Later calls find it in the map.
        if (model == null) {
            model = new SystemStatus();
            models.put(key, model);
        }
        return model;
    }

    public JunkFiles getJunkFiles() {
        String key = JunkFiles.class.getSimpleName();
        JunkFiles model = (JunkFiles) models.get(key);
        if (model == null) {
            model = new JunkFiles();
            models.put(key, model);
        }
        return model;
    }

    public TemperatureInfo getTemperatureInfo() {
        String key = TemperatureInfo.class.getSimpleName();
        TemperatureInfo model = (TemperatureInfo) models.get(key);
        if (model == null) {
            model = new TemperatureInfo();
            models.put(key, model);
        }
        return model;
    }

    public ProcessList getProcessList() {
        String key = ProcessList.class.getSimpleName();
        ProcessList model = (ProcessList) models.get(key);
        if (model == null) {
            model = new ProcessList();
            models.put(key, model);
        }
        return model;
    }

    public BatteryInfo2 getBatteryInfo() {
        String key = BatteryInfo2.class.getSimpleName();
        BatteryInfo2 model = (BatteryInfo2) models.get(key);
        if (model == null) {
            model = new BatteryInfo2();
            models.put(key, model);
        }
        return model;
    }

    /**
     * Returns the MemoryInfo2 model, not the MemoryInfo type that CleanerApi.getMemoryInfo
     * returns.
     */
    public MemoryInfo2 getMemoryInfo() {
        String key = MemoryInfo2.class.getSimpleName();
        MemoryInfo2 model = (MemoryInfo2) models.get(key);
        if (model == null) {
            model = new MemoryInfo2();
            models.put(key, model);
        }
        return model;
    }

    public StorageInfo2 getStorageInfo() {
        String key = StorageInfo2.class.getSimpleName();
        StorageInfo2 model = (StorageInfo2) models.get(key);
        if (model == null) {
            model = new StorageInfo2();
            models.put(key, model);
        }
        return model;
    }

    public AppUsage getAppUsage() {
        String key = AppUsage.class.getSimpleName();
        AppUsage model = (AppUsage) models.get(key);
        if (model == null) {
            model = new AppUsage();
            models.put(key, model);
        }
        return model;
    }

    public PackageSet getPackageSet() {
        String key = PackageSet.class.getSimpleName();
        PackageSet model = (PackageSet) models.get(key);
        if (model == null) {
            model = new PackageSet();
            models.put(key, model);
        }
        return model;
    }

    /**
     * Stored under "WhitelistPackages", the class's simple name, not under the getter's name.
     */
    public WhitelistPackages getWhitelist() {
        String key = WhitelistPackages.class.getSimpleName();
        WhitelistPackages model = (WhitelistPackages) models.get(key);
        if (model == null) {
            model = new WhitelistPackages();
            models.put(key, model);
        }
        return model;
    }

    public CacheSummary getCacheSummary() {
        String key = CacheSummary.class.getSimpleName();
        CacheSummary model = (CacheSummary) models.get(key);
        if (model == null) {
            model = new CacheSummary();
            models.put(key, model);
        }
        return model;
    }

    /**
     * Same lookup-or-create pattern, keyed by "ScanResult".
     */
    public ScanResult getScanResult() {
        String key = ScanResult.class.getSimpleName();
        ScanResult model = (ScanResult) models.get(key);
        if (model == null) {
            model = new ScanResult();
            models.put(key, model);
        }
        return model;
    }
}
