/*
 * Casts the event's data to CpuInfo and stores it with setCpuInfo on the data module's DeviceInfo.
 */
package net.solmerex;

public class SetDeviceInfoTask extends DataModuleTask {
    public SetDeviceInfoTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        CpuInfo cpuInfo = (CpuInfo) event.getData();
        getStorage().setCpuInfo(cpuInfo);
    }
}
