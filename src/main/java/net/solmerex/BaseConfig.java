package net.solmerex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Function settings by config key. A key not listed gets an enabled entry with the default
 * interval and no items.
 */
public class BaseConfig {

    protected final Map<String, FunctionInfo> functions = new HashMap<>();

    public BaseConfig() {
        // TRIGGER starts with one item; every other key starts empty.
        functions.put(ActionType.TRIGGER.getConfigKey(),
                new FunctionInfo(0f, false, Collections.singletonList(new TriggerItem())));
    }

    public FunctionInfo getFunctionInfo(String configKey) {
        FunctionInfo info = functions.get(configKey);
        if (info == null) {
            // Stored, so later lookups of this key return the same object.
            info = new FunctionInfo(0f, false, new ArrayList<>());
            functions.put(configKey, info);
        }
        return info;
    }
}
