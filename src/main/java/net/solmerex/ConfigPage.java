package net.solmerex;

public class ConfigPage extends BaseFetcher implements ConfigCallback {

    private BaseBjActivity config;

    public ConfigPage(CleanerApp app, BaseBjActivity config) {
        super(app, config);
        this.config = config;
    }

    /**
     * No cache key is supplied; this always returns null.
     */
    @Override
    protected String getCacheKey() {
        return null;
    }
}
