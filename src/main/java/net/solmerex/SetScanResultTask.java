package net.solmerex;

/**
 * Gives the junk clean request code 0 when every selected file was deleted, else 1.
 */
public class SetScanResultTask extends DataModuleTask {
    public SetScanResultTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        // Data must be a Boolean: null fails on unboxing, any other type on the cast.
        boolean deleted = (boolean) event.getData();
        event.getResponder().respond(deleted ? 0 : 1);
    }
}
