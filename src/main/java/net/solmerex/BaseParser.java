package net.solmerex;

import org.json.JSONObject;

/**
 * Reads a response body as a JSON object.
 */
public abstract class BaseParser {

    public void parse(byte[] data) throws AdExtra {
        try {
            // Bad UTF-8, text that is not a JSON object, and any error inside parseResponse all
            // become an AdExtra.
            parseResponse(new JSONObject(new String(data, "UTF-8")));
        } catch (Exception e) {
            throw new AdExtra(e);
        }
    }

    protected abstract void parseResponse(JSONObject response) throws Exception;
}
