/*
 * Lazily created singleton whose getInstance also creates a shared static JSON object on first
 * use; handlesAction answers false for every action.
 */
package app.config;

import org.json.JSONObject;

public class JsonConfig  {

    private static JSONObject config = null;
    private static JsonConfig instance = null;

    private JsonConfig() {}

    public static JsonConfig getInstance() {
        if (instance == null) {
            instance = new JsonConfig();
        }
        if (config == null) {
            config = new JSONObject();
        }

        return instance;
    }

    public boolean handlesAction(String strAction) {
        return false;
    }
}
