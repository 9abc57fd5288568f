/*
 * Reads the device model, SDK level and default-locale language into a UserProfile, and turns one
 * into a JSON object keyed model, sdk and language.
 */
package net.solmerex;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class UserProfiler {

    public UserProfile collectProfile() {
        return new UserProfile(Build.MODEL, Build.VERSION.SDK_INT, Locale.getDefault().getLanguage());
    }

    public JSONObject toJson(UserProfile profile) throws JSONException {
        return new JSONObject().put("model", profile.model).put("sdk", profile.sdk).put("language", profile.language);
    }
}
