// Stand-in for the Appnext SDK's BundleUtils: copies a Bundle into a PersistableBundle.
package com.appnext.base.utils;

import android.os.Bundle;
import android.os.PersistableBundle;

public class BundleUtils {

    /** Returns null when a value is of a type a PersistableBundle cannot hold. */
    public static PersistableBundle toPersistableBundle(Bundle bundle) {
        PersistableBundle result = new PersistableBundle();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null || value instanceof String) {
                result.putString(key, (String) value);
            } else if (value instanceof Integer) {
                result.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                result.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                result.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else {
                return null;
            }
        }
        return result;
    }
}
