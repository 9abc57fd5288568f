// Stand-in for the Appnext SDK's OperationManager: there are no operations here to remove, so
// removing one only runs its callback.
package com.appnext.base.operations;

import android.os.Bundle;

import com.appnext.base.data.model.ConfigData;

public class OperationManager {
    private static final OperationManager INSTANCE = new OperationManager();
    public static OperationManager getInstance() { return INSTANCE; }

    public void removeOperation(String key, ConfigData config, Bundle moreData, Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }
}
