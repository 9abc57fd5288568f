/*
 * Casts the event's data to StorageInfo and stores it on DeviceInfo with setStorageInfo.
 */
package net.solmerex;

public class SetSpaceInfoTask extends DataModuleTask {
    public SetSpaceInfoTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        StorageInfo spaceInfo = (StorageInfo) event.getData();
        getStorage().setStorageInfo(spaceInfo);
    }
}
