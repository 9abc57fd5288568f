package net.solmerex;

public class CleanerServiceImpl extends BaseFetcher implements CleanerService {

    public CleanerServiceImpl(CleanerApp app, BaseStorageModule module) {
        super(app, module);
    }

    /**
     * Returns null: this backend has no cache key.
     */
    @Override
    protected String getCacheKey() {
        return null;
    }
}
