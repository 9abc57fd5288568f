// Stand-in for the Appnext SDK's OperationManager: keeps the keys of the operations removed.
package com.appnext.base.operations;

import android.os.Bundle;

import com.appnext.base.data.model.ConfigData;

import java.util.HashSet;
import java.util.Set;

public class OperationManager {
    private static final OperationManager INSTANCE = new OperationManager();
    private final Set<String> removedKeys = new HashSet<>();
    public static OperationManager getInstance() { return INSTANCE; }

    /** Records the operation as removed, then runs the callback if one is given. */
    public synchronized void removeOperation(String key, ConfigData config, Bundle moreData, Runnable callback) {
        removedKeys.add(key);
        if (callback != null) {
            callback.run();
        }
    }
}
