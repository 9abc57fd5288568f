package net.solmerex;

/**
 * A request's task: keeps the answer where the screens read it. host hears of the request once
 * the task has run.
 */
public abstract class ActionBase {
    protected CleanerApp app;
    protected DisplayHost host;

    public ActionBase(CleanerApp app, DisplayHost host) {
        this.app = app;
        this.host = host;
    }

    /**
     * Runs once per answer; the result code goes to event.getResponder().
     */
    public abstract void handleEvent(ActionEvent event);
}
