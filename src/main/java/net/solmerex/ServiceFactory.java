/*
 * Creates the app's service objects on request, by type, for BaseFactory. createInstance matches
 * the requested class, builds it, and gets its dependencies through getService. PageSender needs
 * PageCodeProxy, which in turn needs PageCodeFetcher. ActionRequestFactory needs SettingsStore and
 * DataStore, and SettingsStore also needs DataStore. Any unmatched type falls through to
 * BaseFactory, and the getters are typed shortcuts over getService.
 */
package net.solmerex;

public class ServiceFactory extends BaseFactory {

    private BjuApp cleanerApp;

    public ServiceFactory(BjuApp app) {
        super(app);
        this.cleanerApp = app;
    }

    @Override
    protected <T> T createInstance(Class<T> serviceType, String id) {
        if (serviceType == SessionStateStore.class) {
            return (T) new SessionStateStore();
        } else if (serviceType == PageSender.class) {
            // Dependencies come through getService rather than new, so nested services are
            // obtained the same way outside callers obtain them.
            return (T) new PageSender(app, getPageCodeProxy());
        } else if (serviceType == PageCodeProxy.class) {
            return (T) new PageCodeProxy(getPageCodeFetcher(), app);
        } else if (serviceType == PageCodeFetcher.class) {
            return (T) new PageCodeFetcher(app, new PageRequestFactory());
        } else if (serviceType == SettingsManager.class) {
            // SettingsManager, ConfigHolder and FlagStore take a BjuApp, so app is cast; an app of
            // another type would throw ClassCastException.
            return (T) new SettingsManager((BjuApp) app);
        } else if (serviceType == FallbackConfig.class) {
            return (T) new FallbackConfig();
        } else if (serviceType == AdPrefs.class) {
            return (T) new AdPrefs(app);
        } else if (serviceType == ConfigHolder.class) {
            return (T) new ConfigHolder((BjuApp) app);
        } else if (serviceType == FlagStore.class) {
            return (T) new FlagStore((BjuApp) app);
        } else if (serviceType == ActionRequestFactory.class) {
            return (T) new ActionRequestFactory(app, getService(SettingsStore.class), getService(DataStore.class));
        } else if (serviceType == SettingsStore.class) {
            return (T) new SettingsStore(new ConfigPage(app, new BaseBjActivity()), app, getService(DataStore.class));
        } else if (serviceType == DataStore.class) {
            return (T) new DataStore(app);
        }
        return super.createInstance(serviceType, id);
    }

    public SessionStateStore getCacheStore() {
        return getService(SessionStateStore.class);
    }

    public PageSender getRemoteSender() {
        return getService(PageSender.class);
    }

    public PageCodeProxy getPageCodeProxy() {
        return getService(PageCodeProxy.class);
    }

    public PageCodeFetcher getPageCodeFetcher() {
        return getService(PageCodeFetcher.class);
    }

    public SettingsManager getSettingsManager() {
        return getService(SettingsManager.class);
    }

    public AdPrefs getPreferenceStore() {
        return getService(AdPrefs.class);
    }

    public FallbackConfig getFallbackConfig() {
        return getService(FallbackConfig.class);
    }

    public ConfigHolder getConfigHolder() {
        return getService(ConfigHolder.class);
    }

    public FlagStore getFlagStore() {
        return getService(FlagStore.class);
    }
}
