// Stand-in for the IronSource SDK, an ad service that is not rebuilt here: its calls return.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
