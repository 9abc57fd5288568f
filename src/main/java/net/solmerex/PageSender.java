/*
 * Starts a page-code request and reuses a cached handle when the session state already has one.
 */
package net.solmerex;

public class PageSender extends BaseRequestFactory {
    public PageSender(CleanerApp app, ServiceApi delegate) {
        super(app, delegate);
    }

    public RequestHandle sendPageRequest(DisplayHost owner, SessionState model, String source, long timestamp) {

        RequestHandle handle = null;
        try {
            // A cached model skips the call. Otherwise a handle tied to PageEventHandler runs the
            // call with id 1511860031, the hash on PageCodeProxy.fetchPageCode.
            if (RequestHandle.isCached(model)) {
                handle = loadCached(owner, model);
            } else {
                handle = execute(new PageEventHandler(module, owner), model, 1511860031L, null);
                handle.invoke(api, source, timestamp);
            }
        } catch (Exception e) {
            // Any exception is printed, and the method returns whatever handle exists at that
            // point, which may be null.
            e.printStackTrace();
        }
        return handle;
    }
}
