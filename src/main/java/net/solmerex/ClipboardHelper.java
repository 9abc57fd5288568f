package net.solmerex;

import android.app.Activity;

/**
 * The registry of function settings, keyed by ActionType.getConfigKey().
 */
public class ClipboardHelper {

    private static final ClipboardHelper INSTANCE = new ClipboardHelper();
    /**
     * FallbackConfig answers until attach is called.
     */
    private BaseConfig config = new FallbackConfig();

    public static ClipboardHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Switches to the config the activity's app holds; until then built-in defaults answer.
     */
    public void attach(Activity activity) {
        // The activity's application must be a BjuApp, or the cast throws.
        config = ((BjuApp) activity.getApplication()).getServiceFactory().getFallbackConfig();
    }

    public FunctionInfo getFunctionInfo(String configKey) {
        return config.getFunctionInfo(configKey);
    }
}
