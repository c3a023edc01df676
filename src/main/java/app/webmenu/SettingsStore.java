package app.webmenu;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Hashtable;
import java.util.Map;

import app.browser.StartupApplication;

/** Small key-value settings of the app (the agreement's answer among them), kept across restarts. */
public final class SettingsStore {

    public static final Hashtable values = new Hashtable();

    static {
        if (StartupApplication.instance != null) {
            for (Map.Entry<String, ?> entry : preferences().getAll().entrySet()) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    public static SharedPreferences preferences() {
        return StartupApplication.instance.getSharedPreferences("settings_store", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        values.put(key, value);
        preferences().edit().putString(key, value).commit();
    }
}
