/*
 * Casts the event's data to a list of CheckableName and stores it in DeviceInfo through
 * setCheckableNames.
 */
package net.solmerex;

import java.util.List;

public class SetListTask extends DataModuleTask {
    public SetListTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        List<CheckableName> checkableNames = (List<CheckableName>) event.getData();
        getStorage().setCheckableNames(checkableNames);
    }
}
