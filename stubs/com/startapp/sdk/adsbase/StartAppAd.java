// Stand-in for the Start.io SDK, an ad service that is not rebuilt here: its calls return.
package com.startapp.sdk.adsbase;

public class StartAppAd {
    public static void disableSplash() {
    }
}
