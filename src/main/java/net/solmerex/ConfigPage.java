package net.solmerex;

public class ConfigPage extends BaseFetcher implements ConfigCallback {

    private BaseBjActivity module;

    public ConfigPage(CleanerApp app, BaseBjActivity module) {
        super(app, module);
        this.module = module;
    }

    /**
     * No cache key is supplied; this always returns null.
     */
    @Override
    protected String getCacheKey() {
        return null;
    }
}
