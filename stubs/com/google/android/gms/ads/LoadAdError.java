// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: why no ad loaded.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** Every load here ends so: the stand-in has no ads to serve. */
    public static LoadAdError noFill(String adUnitId) {
        android.util.Log.i("Ads", "ad request for " + adUnitId + ": no fill");
        return new LoadAdError("No fill");
    }
}
