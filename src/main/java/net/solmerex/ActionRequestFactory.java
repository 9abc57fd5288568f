/*
 * Starts clean and scan actions for a display host. Each method reuses a cached result through
 * loadCached when RequestHandle.isCached reports one for the model. Otherwise it builds its task
 * with the shared module and host, hands it to execute with that method's own fixed identifier,
 * and invokes the handle against the api. Any exception is printed and swallowed, so the caller
 * gets null if the failure comes before the handle is assigned.
 */
package net.solmerex;

public class ActionRequestFactory extends BaseRequestFactory {

    private DataStore actionRules;

    public ActionRequestFactory(CleanerApp app, ServiceApi api, DataStore actionRules) {
        super(app, api);
        this.actionRules = actionRules;
    }

    public RequestHandle requestCleanAction(DisplayHost host, AdEvent model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new CleanActionTask(module, host);
                handle = execute(task, model, -907307338L, null);
                // Only a fresh handle reaches the api. If invoke throws, the handle already set by
                // execute is still returned.
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    public RequestHandle requestScanAction(DisplayHost host, AdEvent model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new ScanActionTask(module, host);
                handle = execute(task, model, -907307339L, null);
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }
}
