// Stand-in for the app's utility module's shared-preferences helper, over one SharedPreferences file.
package demo.smart.access.xutlis.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ZXSharedPrefUtil {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("zx_shared_pref", Context.MODE_PRIVATE);
    }

    public boolean getBool(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBool(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
