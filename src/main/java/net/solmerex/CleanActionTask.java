package net.solmerex;

/**
 * Answers the profile request: code 1 when no profile came back.
 */
public class CleanActionTask extends ActionBase {
    public CleanActionTask(CleanerApp app, DisplayHost host) {
        super(app, host);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        // Any non-null data counts as a profile and gets 0.
        event.getResponder().respond(event.getData() == null ? 1 : 0);
    }
}
