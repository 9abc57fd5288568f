package net.solmerex;

import java.util.HashSet;

/**
 * Stores an event's set of deleted file paths in DeviceInfo.
 */
public class SetHashSetTask extends DataModuleTask {
    public SetHashSetTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        HashSet<String> deletedPaths = (HashSet<String>) event.getData();
        getStorage().setDeletedPaths(deletedPaths);
    }
}
