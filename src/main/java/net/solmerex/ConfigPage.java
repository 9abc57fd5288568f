package net.solmerex;

public class ConfigPage extends BaseModule implements ConfigCallback {

    private BaseBjActivity config;

    public ConfigPage(CleanerApp app, BaseBjActivity config) {
        super(app, config);
        this.config = config;
    }

    /**
     * No title is supplied; this always returns null.
     */
    @Override
    protected String getTitle() {
        return null;
    }
}
