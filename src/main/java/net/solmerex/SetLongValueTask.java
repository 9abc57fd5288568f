/*
 * Stores the event's long payload with setTimestamp; the payload must be a Long, because an
 * Integer throws ClassCastException.
 */
package net.solmerex;

public class SetLongValueTask extends DataModuleTask {
    public SetLongValueTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        long value = (long) event.getData();
        getStorage().setTimestamp(value);
    }
}
