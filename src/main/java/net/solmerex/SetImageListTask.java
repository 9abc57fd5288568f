/*
 * Casts the event's data to a list of FileEntry and hands it to DeviceInfo through setFileEntries.
 */
package net.solmerex;

import java.util.List;

public class SetImageListTask extends DataModuleTask {
    public SetImageListTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        List<FileEntry> fileEntries = (List<FileEntry>) event.getData();
        getStorage().setFileEntries(fileEntries);
    }
}
