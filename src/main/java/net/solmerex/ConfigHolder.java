package net.solmerex;

public class ConfigHolder {

    private AppInfo config;

    public ConfigHolder(BjuApp app) {
    }

    public AppInfo getConfig() {
        return config;
    }

    public void setConfig(AppInfo appInfoEntry) {
        this.config = appInfoEntry;
    }
}
