/*
 * Holds the most recently set AppInfo, which is null until setAddedApp is called. The app passed
 * to the constructor is not kept.
 */
package net.solmerex;

public class ConfigHolder {

    private AppInfo addedApp;

    public ConfigHolder(BjuApp app) {
    }

    public AppInfo getAddedApp() {
        return addedApp;
    }

    public void setAddedApp(AppInfo appInfoEntry) {
        this.addedApp = appInfoEntry;
    }
}
