// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a banner that stays
// empty, since every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        LoadAdError.noFill(adUnitId);
    }

    public void destroy() {
    }
}
