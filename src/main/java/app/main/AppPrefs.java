package app.main;

import android.content.SharedPreferences;

/**
 * prefs must be assigned before readString is first called, or the call throws
 * NullPointerException.
 */
public class AppPrefs {
    public static String readString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
    public static SharedPreferences prefs;
}
