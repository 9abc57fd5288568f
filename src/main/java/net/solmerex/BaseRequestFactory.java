package net.solmerex;

/**
 * Base of the request factories: module is the app the tasks get, api runs the requests.
 */
public abstract class BaseRequestFactory {
    protected CleanerApp module;
    protected ServiceApi api;

    public BaseRequestFactory(CleanerApp app, ServiceApi api) {
        this.module = app;
        this.api = api;
    }

    /**
     * Tells host of model as it stands, with the data already stored.
     */
    protected RequestHandle loadCached(DisplayHost host, AdEvent model) {
        // No task and hash 0: nothing is fetched.
        RequestHandle handle = new RequestHandle(null, host, model, 0, null);
        handle.post();
        return handle;
    }

    protected RequestHandle execute(ActionBase task, AdEvent model, long hash, Object extra) {
        // The handle reports to the task's own host.
        return new RequestHandle(task, task.host, model, hash, extra);
    }
}
