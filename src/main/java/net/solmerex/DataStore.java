package net.solmerex;

import android.content.Context;

import java.io.File;

/**
 * The settings store's parts: the profiler, the file its profile is saved to and the config items.
 */
public class DataStore {
    /**
     * One profiler per store, made together with it.
     */
    private final UserProfiler userProfiler = new UserProfiler();
    private final JSONStorage jsonStorage;
    private final ConfigItems configItems;

    public DataStore(Context context) {
        // profile.json sits in the app's private files directory.
        this.jsonStorage = new JSONStorage(new File(context.getFilesDir(), "profile.json"));
        this.configItems = new ConfigItems(context);
    }

    public UserProfiler getUserProfiler() {
        return userProfiler;
    }

    public JSONStorage getJsonStorage() {
        return jsonStorage;
    }

    public ConfigItems getConfigItems() {
        return configItems;
    }
}
