/*
 * Answers each ActionEvent that carries an int code: code 1 gets the response 0, and any other
 * code gets 2.
 */
package net.solmerex;

public class PageEventHandler extends ActionBase {

    public PageEventHandler(CleanerApp app, DisplayHost owner) {
        super(app, owner);
    }

    @Override
    public void handleEvent(ActionEvent request) {
        int code = (int) request.getData();
        request.getResponder().respond(code == 1 ? 0 : 2);
    }
}
