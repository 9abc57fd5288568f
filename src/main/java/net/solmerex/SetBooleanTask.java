/*
 * Unboxes the event's data as a boolean; a null or non-Boolean payload throws.
 */
package net.solmerex;

public class SetBooleanTask extends DataModuleTask {
    public SetBooleanTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        boolean scanning = (boolean) event.getData();
    }
}
