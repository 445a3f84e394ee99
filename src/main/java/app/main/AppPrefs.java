package app.main;

import android.content.SharedPreferences;

/**
 * preferences must be assigned before readString is first called, or the call throws
 * NullPointerException.
 */
public class AppPrefs {
    public static String readString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
    public static SharedPreferences preferences;
}
