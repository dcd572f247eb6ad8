/*
 * Application subclass whose only addition is a static accessor that forwards to
 * UIActivity.getPrefs, so any code holding a Context reads the login settings from one store.
 */
package free.vpn.siphon;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import free.vpn.siphon.vpn.UIActivity;

public class MyApplication extends Application {
    /** The stored login settings, the same preferences as the main screen's. */
    public static SharedPreferences getPrefs(Context context) {
        return UIActivity.getPrefs(context);
    }
}
