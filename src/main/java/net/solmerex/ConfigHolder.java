package net.solmerex;

public class ConfigHolder {

    private AppInfoEntry config;

    public ConfigHolder(BjuApp app) {
    }

    public AppInfoEntry getConfig() {
        return config;
    }

    public void setConfig(AppInfoEntry appInfoEntry) {
        this.config = appInfoEntry;
    }
}
