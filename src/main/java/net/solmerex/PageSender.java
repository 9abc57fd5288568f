package net.solmerex;

public class PageSender extends BaseSender {
    public PageSender(CleanerApp app, RemoteService delegate) {
        super(app, delegate);
    }

    public PageResponse sendPageRequest(DisplayHost owner, SessionState cache, String source, long timestamp) {

        PageResponse cached = null;
        try {
            if (PageResponse.isReady(cache)) {
                cached = loadFromCache(owner, cache);
            } else {
                cached = execute(new PageEventHandler(cleanerApp, owner), cache, 1511860031L, null);
                cached.init(service, source, timestamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cached;
    }
}
