/* Replacement for the maker's missing library: the catalog's settings. */
package br.com.belvizo.balboa.models.managers;

import org.json.JSONException;
import org.json.JSONObject;

public class ZUConfigManager {

    private static final ZUConfigManager instance = new ZUConfigManager();
    public String language, contentUrl;
    private boolean intro;

    public static ZUConfigManager getInstance() {
        return instance;
    }

    void load(JSONObject config) throws JSONException {
        language = config.getString("language");
        contentUrl = config.getString("contentUrl");
        intro = config.getBoolean("intro");
    }

    public boolean hasIntro() {
        return intro;
    }
}
