/*
 * Casts the event's data to ProcessSummary and stores it on DeviceInfo with setProcessSummary.
 */
package net.solmerex;

public class SetSystemInfoTask extends DataModuleTask {
    public SetSystemInfoTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        ProcessSummary summary = (ProcessSummary) event.getData();
        getStorage().setProcessSummary(summary);
    }
}
