// Stand-in for the Appnext SDK's ConfigBundleUtils: puts a ConfigData into a PersistableBundle.
package com.appnext.base.utils;

import android.os.PersistableBundle;

import com.appnext.base.data.model.ConfigData;

public class ConfigBundleUtils {

    public static PersistableBundle toPersistableBundle(ConfigData data) {
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("key", data.getKey());
        bundle.putString("task_id", data.getTaskId());
        bundle.putString("status", data.getStatus());
        bundle.putString("sample", data.getSample());
        bundle.putString("sample_type", data.getSampleType());
        bundle.putString("cycle_type", data.getCycleType());
        return bundle;
    }
}
