/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry
 * does not serve. There is no config server to fetch from: values are the in-app defaults set
 * with setDefaultsAsync (an XML resource of <entry><key/><value/></entry> rows, as the real
 * library reads), overridden by the values that fetchAndActivate takes from the config server:
 * {@link #server}, which is empty unless a test fills it. Missing keys give "", false and 0.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike the real class, getInstance needs no initialized default FirebaseApp. The settings given
 * to setConfigSettingsAsync are stored but never read, so fetchAndActivate copies server on every
 * call with no minimum fetch interval.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** What the config server hands out on a fetch. */
    public static final Map<String, String> server = new ConcurrentHashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Map<String, String> parsed = new HashMap<>();
            XmlResourceParser parser = context().getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        parsed.put(key.trim(), value == null ? "" : value.trim());
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
            return setDefaultsAsync(parsed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, String> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Fetches the server's values and makes them the active ones; true when they changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>(server);
        boolean changed = !fetched.equals(activated);
        activated.clear();
        activated.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    /**
     * Only true, 1, yes and on count as true here. The real library also accepts t and y, and
     * falls back to the default when the active value is neither true nor false.
     */
    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : defaults.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        for (Map.Entry<String, String> entry : activated.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }

    private static Context context() throws Exception {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException noDefaultApp) {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        }
    }
}
