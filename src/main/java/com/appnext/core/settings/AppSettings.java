package com.appnext.core.settings;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON body with "settings", "new" and "existing" objects into string maps.
 */
public final class AppSettings {
    private HashMap<String, String> settings = new HashMap<>();
    private HashMap<String, HashMap<String, String>> sectionMaps;

    /**
     * the function will decode the app settings response and separate to main settings and new/existing sections
     */
    public AppSettings(String json) {
        try {
            sectionMaps = new HashMap<>();

            // Any parse failure is swallowed. Sections read before it stay, later ones are absent,
            // and settings stays empty if its own read failed.
            JSONObject body = new JSONObject(json);
            this.settings = toMap(body.getJSONObject("settings"));
            sectionMaps.put("new", toMap(body.getJSONObject("new")));
            sectionMaps.put("existing", toMap(body.getJSONObject("existing")));
        } catch (Throwable ignore) {
        }
    }

    /**
     * the function get settings from section
     *
     * @param section the section
     * @param field   the field in section
     * @return value from section or null when not exists
     */
    public final String getValue(String section, String field) {
        String value = null;
        // An unknown section gives null.
        if (sectionMaps.containsKey(section)) {
            HashMap<String, String> map = sectionMaps.get(section);
            value = map.get(field);
        }
        return value;
    }

    /**
     * the function get settings
     *
     * @param name the field
     * @return value or null when not exists
     */
    public final String getSetting(String name) {
        return settings.get(name);
    }

    private static HashMap<String, String> toMap(JSONObject object) throws JSONException {
        HashMap<String, String> map = new HashMap<>();

        Iterator keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            // getString turns non-string values into text; e.g. the number 5 becomes "5".
            String value = object.getString(key);

            map.put(key, value);
        }
        return map;
    }
}
