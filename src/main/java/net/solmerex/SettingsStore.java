package net.solmerex;

import java.util.List;

import org.json.JSONObject;

/**
 * Each method fetches its helper from storage on every call, and exceptions propagate to the
 * caller.
 */
public class SettingsStore extends BaseDataService implements DataRepository {

    protected DataStore storage;
    private ConfigPage owner;

    public SettingsStore(ConfigPage configActivity, CleanerApp application, DataStore store) {
        super(configActivity, application);
        this.owner = configActivity;
        this.storage = store;
    }

    /**
     * Despite the getter name, this collects a profile and saves its JSON form first. If the save
     * throws, no profile is returned.
     */
    @Override
    @MethodHash(hash = -907307338)
    public UserProfile getConfig() throws Exception {
        UserProfiler profiler = storage.getUserProfiler();
        UserProfile userProfile = profiler.collectProfile();
        JSONObject jsonObject = profiler.toJson(userProfile);
        JSONStorage jsonStorage = storage.getJsonStorage();
        jsonStorage.save(jsonObject.toString());
        return userProfile;
    }

    @Override
    @MethodHash(hash = -907307339)
    public ConfigItem getCurrent() throws Exception {
        ConfigItems configItems = storage.getConfigItems();
        return configItems.getCurrent();
    }

    /**
     * Arguments are passed through unchanged.
     */
    @Override
    @MethodHash(hash = -907307340)
    public List<ConfigItem> loadItems(String code) throws Exception {
        ConfigItems configItems = storage.getConfigItems();
        return configItems.loadItems(code);
    }


    /**
     * Arguments are passed through unchanged.
     */
    @Override
    @MethodHash(hash = -907307341)
    public void saveValue(String code, String value) throws Exception {
        ConfigItems configItems = storage.getConfigItems();
        configItems.saveValue(code, value);
    }
}
