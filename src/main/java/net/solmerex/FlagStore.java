/*
 * Keeps three in-memory boolean flags that start false and are lost with the object. The app
 * passed to the constructor is not kept. Two of the flags have a setter and a getter each.
 */
package net.solmerex;

public class FlagStore {

    private boolean uninstallScreenOpen;
    private boolean openingAppSettings;
    private boolean flagThree;

    public FlagStore(BjuApp configApp) {
    }

    public boolean isUninstallScreenOpen() {
        return uninstallScreenOpen;
    }

    public void setUninstallScreenOpen(boolean value) {
        this.uninstallScreenOpen = value;
    }

    public boolean isOpeningAppSettings() {
        return openingAppSettings;
    }

    public void setOpeningAppSettings(boolean flag) {
        this.openingAppSettings = flag;
    }

    public boolean getFlagThree() {
        return flagThree;
    }
}
