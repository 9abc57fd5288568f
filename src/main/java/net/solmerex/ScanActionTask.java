package net.solmerex;

/**
 * Answers the current config item request: code 1 when there is none.
 */
public class ScanActionTask extends ActionBase {
    public ScanActionTask(CleanerApp app, DisplayHost host) {
        super(app, host);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        // Overrides the 0 set before handleEvent when there is no data.
        event.getResponder().respond(event.getData() == null ? 1 : 0);
    }
}
