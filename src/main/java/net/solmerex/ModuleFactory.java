/*
 * Builds the data-layer services by class. createInstance picks a constructor for each known type,
 * and the public create methods ask the base factory's getService for them. Dependencies are
 * fetched the same way, so a RequestFactory pulls in a StorageInfoProvider, which in turn pulls in
 * a CleanerServiceImpl.
 */
package net.solmerex;

public class ModuleFactory extends BaseFactory {
    private DataModule dataModule;

    public ModuleFactory(CleanerApp app, DataModule dataModule) {
        super(app);
        this.dataModule = dataModule;
    }

    @Override
    protected <T> T createInstance(Class<T> type, String key) {
        if (type == ModelCache.class) {
            return (T) new ModelCache<>();
        } else if (type == RequestFactory.class) {
            return (T) new RequestFactory(this.app, this.createStorageInfoProvider());
        } else if (type == StorageInfoProvider.class) {
            return (T) new StorageInfoProvider(this.createCleanerService(), this.app, this.dataModule);
        } else if (type == CleanerServiceImpl.class) {
            // A new StorageBaseTask is made right here for each CleanerServiceImpl built, rather
            // than fetched through getService.
            return (T) new CleanerServiceImpl(this.app, new StorageBaseTask());
        } else if (type == DeviceInfo.class) {
            return (T) new DeviceInfo(this.app, this.dataModule);
        } else if (type == JunkScanner.class) {
            return (T) new JunkScanner(this.app, this.dataModule);
        } else {
            return type == NotificationTrigger.class ? (T) new NotificationTrigger(this.app, this.dataModule) : null;
        }
    }

    public ModelCache createModelCache() {
        return this.getService(ModelCache.class);
    }

    public RequestFactory createRequestFactory() {
        return this.getService(RequestFactory.class);
    }

    public StorageInfoProvider createStorageInfoProvider() {
        return this.getService(StorageInfoProvider.class);
    }

    public CleanerServiceImpl createCleanerService() {
        return this.getService(CleanerServiceImpl.class);
    }

    public DeviceInfo createDeviceInfo() {
        return this.getService(DeviceInfo.class);
    }

    public JunkScanner createScanner() {
        return this.getService(JunkScanner.class);
    }

    public NotificationTrigger createNotificationTrigger() {
        return this.getService(NotificationTrigger.class);
    }
}
