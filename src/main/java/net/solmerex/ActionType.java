package net.solmerex;

import java.util.Locale;

/**
 * Ad placements and app functions, used as keys. A full-screen placement is shown as a whole-screen
 * ad; the others give a view that the screen places itself.
 */
public enum ActionType {
    /**
     * The flag is fullScreen: AdManager answers a true placement with R.id.hp and a false one with
     * R.id.hk.
     */
    ADVANCED_CLEAN(false), APP_INSTALL(false), APP_INSTALL_DEFER(true), APP_UNINSTALL(false),
    APP_UNINSTALL_DEFER(true), AUDIO_DELETE(true), AUTO_CLEAN(false), AUTO_CLEAN_DEFER(true),
    BACK_MAIN(true), BATTERY_COMPLETED(false), BATTERY_COMPLETED_INTERSTITIAL(true),
    BATTERY_SCANNED(false), CHARGING_SCREEN(false), CPU_COMPLETED(false),
    CPU_COMPLETED_INTERSTITIAL(true), CPU_SCANNED(false), FUNCTION_CHARGING(false),
    FUNCTION_NOTIFICATION(false), FUNCTION_SWIPE(false), INNER_UNINSTALL(true),
    JUNK_COMPLETED(false), JUNK_COMPLETED_INTERSTITIAL(true), JUNK_SCANNED(false),
    LEFT_SWIPE_WEB(true), MAIN(false), MEMORY_COMPLETED(false),
    MEMORY_COMPLETED_INTERSTITIAL(true), MEMORY_SCANNED(false), PICTURE_DELETE(true),
    SPLASH(true), TRIGGER(true), VIDEO_DELETE(true);

    private final boolean fullScreen;

    ActionType(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getKey() {
        // Locale.US keeps the key the same under every device locale, e.g. BACK_MAIN always gives
        // back_main.
        return name().toLowerCase(Locale.US);
    }

    public String getConfigKey() {
        // For example, TRIGGER gives function_trigger, the key BaseConfig presets.
        return "function_" + getKey();
    }

    boolean isFullScreen() {
        return fullScreen;
    }
}
