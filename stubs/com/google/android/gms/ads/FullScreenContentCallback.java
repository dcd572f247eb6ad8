// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: hears a full-screen ad close.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
