// Stand-in for the Appnext SDK's PreferencesManager: values kept in SharedPreferences. Until init is
// given a context, reads answer their defaults.
package com.appnext.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    private static final PreferencesManager INSTANCE = new PreferencesManager();
    private SharedPreferences prefs;

    public static PreferencesManager getInstance() { return INSTANCE; }

    public void init(Context context) {
        prefs = context.getSharedPreferences("appnext_base", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return prefs == null ? defValue : prefs.getLong(key, defValue);
    }
}
