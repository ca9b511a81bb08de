package com.dorvetor.freedownloadvideo;

import app.core.RemoteConfig;
import app.settings.LanguagePreferences;
import com.google.gson.Gson;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's configuration: the defaults below, overlaid with the last "config" JSON that remote
 * configuration delivered (kept in the preferences). Read statically or through instance/INSTANCE.
 */
public final class ConfigManager {
    static final String DEFAULTS = "{\"facebook_enable\":true,\"force_version\":0,\"instagram_enable\":true,"
            + "\"KEY_ADS_DOWNLOAD_VIDEO_CASE_1\":1,\"KEY_ADS_DOWNLOAD_VIDEO_CASE_2\":1,\"rate_step_1\":3,"
            + "\"rate_step_2\":5,\"last_version\":0,\"min_force_version\":0,\"min_version\":0,\"suggest_url\":\"\","
            + "\"tiktok_enable\":true,\"ads_enable\":true,\"web_xx_ads\":true,\"ads_inter_enable\":true}";
    static final String KEY_CONFIG = "key_remote_config";

    public static final ConfigManager INSTANCE = new ConfigManager();
    public static final ConfigManager instance = INSTANCE;
    /** The configuration in force; replaced by updateConfig. */
    public static RemoteConfig configRemote;

    private ConfigManager() {
    }

    public static RemoteConfig getConfigRemote() {
        if (configRemote == null) {
            String saved = LanguagePreferences.getInstance().get("", String.class, KEY_CONFIG);
            configRemote = parse(saved);
        }
        return configRemote;
    }

    public RemoteConfig getConfig() {
        return getConfigRemote();
    }

    public boolean isRemoteEnabled() {
        return getConfigRemote().isRemoteEnabled();
    }

    /** Applies a "config" JSON over the defaults; with save, it is kept for the next start. */
    public void updateConfig(String json, boolean save) throws JSONException {
        configRemote = parse(json);
        if (save) LanguagePreferences.getInstance().put(json, KEY_CONFIG);
    }

    static RemoteConfig parse(String json) {
        try {
            JSONObject merged = new JSONObject(DEFAULTS);
            if (json != null && !json.isEmpty()) {
                JSONObject given = new JSONObject(json);
                for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, given.get(key));
                }
            }
            return new Gson().fromJson(merged.toString(), RemoteConfig.class);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
