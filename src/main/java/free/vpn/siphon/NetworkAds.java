/*
 * Places three kinds of ad using unit ids that Splash_Activity keeps in static fields. The ids are
 * read each time a method runs, so ids filled in later are used by later calls. bannerAds adds an
 * AdView to a layout and loads it. nativAds swaps a headline TextView into a container once a
 * native ad arrives. inter loads and shows a full-screen ad, then hands control back through a
 * Runnable.
 */
package free.vpn.siphon;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows the ads whose ids Splash_Activity read from the remote config.
 */
public class NetworkAds {
    /**
     * nativAds and inter load and show through this activity; bannerAds uses its own parameter
     * instead.
     */
    private final Activity activity;

    public NetworkAds(Activity activity) {
        this.activity = activity;
    }

    public void bannerAds(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Splash_Activity.banner_id);
        // The view is added before the load, so it sits in the layout, empty, even when no ad
        // fills it.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void nativAds(FrameLayout container) {
        // The native unit id is read at the moment of the call, and the loaded ad supplies only
        // its headline text.
        new AdLoader.Builder(activity, Splash_Activity.nativ_id)
                .forNativeAd(nativeAd -> {
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline());
                    // Clearing first keeps a single headline in the container when ads arrive more
                    // than once.
                    container.removeAllViews();
                    container.addView(headline);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Runs afterAd once the interstitial closes, or at once when there is no id or no ad loads.
     */
    public void inter(Runnable afterAd) {
        // An empty id skips the network entirely, so the caller's next step runs synchronously
        // inside this call.
        if (Splash_Activity.inter_id.isEmpty()) {
            afterAd.run();
            return;
        }
        // afterAd is reached only when the shown ad is dismissed or when the load fails.
        InterstitialAd.load(activity, Splash_Activity.inter_id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The callback is set before show so that the dismissal following the ad is seen.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        afterAd.run();
                    }
                });
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load still continues the flow, so a no-fill answer leads straight on to
                // the caller's next step.
                afterAd.run();
            }
        });
    }
}
