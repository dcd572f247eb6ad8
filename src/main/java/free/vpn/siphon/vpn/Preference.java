/*
 * Thin wrapper over a private SharedPreferences file named "preference", which holds app state
 * such as the selected country and the premium flag.
 */
package free.vpn.siphon.vpn;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    private final SharedPreferences preferences;

    public Preference(Context context) {
        // Every instance opens the same named file, so values written through one wrapper are read
        // by any other.
        preferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public void setBooleanpreference(String key, boolean value) {
        // apply returns before the disk write finishes, yet reads in this process see the new
        // value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setStringpreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** A key never set reads "". */
    public String getStringpreference(String key) {
        return preferences.getString(key, "");
    }
}
