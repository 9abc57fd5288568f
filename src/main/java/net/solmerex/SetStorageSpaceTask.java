/*
 * Casts the event's data to MemoryInfo and stores it on DeviceInfo with setMemoryInfo.
 */
package net.solmerex;

public class SetStorageSpaceTask extends DataModuleTask {
    public SetStorageSpaceTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        MemoryInfo memoryInfo = (MemoryInfo) event.getData();
        getStorage().setMemoryInfo(memoryInfo);
    }
}
