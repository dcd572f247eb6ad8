// Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: its calls return.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Never calls the listener, unlike AppLovin once it initializes.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
    }

    public void setMediationProvider(String provider) {
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
