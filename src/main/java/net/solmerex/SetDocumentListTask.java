/*
 * Stores an event's list of CheckableLabel in DeviceInfo; the generic cast is unchecked, so a
 * wrong element type fails only when elements are read.
 */
package net.solmerex;

import java.util.List;

public class SetDocumentListTask extends DataModuleTask {
    public SetDocumentListTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        List<CheckableLabel> checkableLabels = (List<CheckableLabel>) event.getData();
        getStorage().setCheckableLabels(checkableLabels);
    }
}
