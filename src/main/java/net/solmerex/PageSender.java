package net.solmerex;

public class PageSender extends BaseRequestFactory {
    public PageSender(CleanerApp app, ServiceApi delegate) {
        super(app, delegate);
    }

    public RequestHandle sendPageRequest(DisplayHost owner, SessionState cache, String source, long timestamp) {

        RequestHandle cached = null;
        try {
            if (RequestHandle.isCached(cache)) {
                cached = loadCached(owner, cache);
            } else {
                cached = execute(new PageEventHandler(module, owner), cache, 1511860031L, null);
                cached.invoke(api, source, timestamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cached;
    }
}
