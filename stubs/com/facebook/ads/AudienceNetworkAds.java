// Stand-in for Meta Audience Network, an ad service that is not rebuilt here: its calls return.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
