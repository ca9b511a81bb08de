// Stand-in for Firebase Remote Config (not served): fetchAndActivate reads a JSON object of
// parameters from the URL in the system property "remote.config.url"; with none set there is
// nothing to fetch, the task succeeds and the app's own defaults apply.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Succeeds with true when fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        String url = System.getProperty("remote.config.url");
        if (url == null || url.isEmpty()) {
            task.complete(false, null);
            return task;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                JSONObject values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                synchronized (active) {
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        active.put(key, values.get(key).toString());
                    }
                }
                task.complete(true, null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        }).start();
        return task;
    }

    /** The activated value, or "" (Firebase's default for a missing string). */
    public String getString(String key) {
        synchronized (active) {
            String value = active.get(key);
            return value == null ? "" : value;
        }
    }
}
