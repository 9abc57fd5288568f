// Stand-in for the Appnext SDK's PreferencesManager: values kept in the SharedPreferences
// "appnext_base" of the application, which the app hands utilcode's Utils at start.
package com.appnext.base.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class PreferencesManager {
    private static final PreferencesManager INSTANCE = new PreferencesManager();

    public static PreferencesManager getInstance() { return INSTANCE; }

    public long getLong(String key, long defValue) {
        return Utils.getApp().getSharedPreferences("appnext_base", Context.MODE_PRIVATE).getLong(key, defValue);
    }
}
