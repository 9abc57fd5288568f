/*
 * Handles an event by casting its data to a list of AppInfo and storing it in DeviceInfo through
 * setApps.
 */
package net.solmerex;

import java.util.List;

public class SetApkListTask extends DataModuleTask {
    public SetApkListTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        List<AppInfo> apps = (List<AppInfo>) event.getData();
        getStorage().setApps(apps);
    }
}
