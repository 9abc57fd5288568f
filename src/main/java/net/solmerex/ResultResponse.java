/*
 * Parser that records 1 when the JSON reply has a result key, whatever its value, and 0 otherwise.
 */
package net.solmerex;

import org.json.JSONObject;

public class ResultResponse extends BaseParser {
    private int result = 0;

    @Override
    protected void parseResponse(JSONObject response) throws Exception {
        result = response.has("result") ? 1 : 0;
    }

    public int getResult() {
        return result;
    }
}
