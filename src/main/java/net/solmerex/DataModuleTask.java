/*
 * Base for event tasks that write into the DeviceInfo of the app module registered as
 * "data_module", which is cast to DataModule.
 */
package net.solmerex;

public abstract class DataModuleTask extends ActionBase {
    public DataModuleTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    protected DataModule getDataModule() {
        return (DataModule) app.getModule("data_module");
    }

    protected DeviceInfo getStorage() {
        return getDataModule().getDeviceInfo();
    }
}
