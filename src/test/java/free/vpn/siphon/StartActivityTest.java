/*
 * Tests the start screen: the ad requests it makes, how the get-started button reaches
 * MainActivity with and without an interstitial or while the VPN connects, the privacy link, and
 * the two-press back exit. Ad requests are detected in the log under the "Ads" tag, where each
 * request with no fill leaves one line.
 */
package free.vpn.siphon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import free.vpn.siphon.vpn.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void reset() {
        App.reset();
    }

    /** Whether the ad stand-in was asked for this ad unit. */
    static boolean adRequested(String adUnitId) {
        // Matches one exact log line per unit id, so a request for another id never counts.
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("ad request for " + adUnitId + ": no fill"));
    }

    @Test
    public void asksForNativeAd() {
        // Set before opening, since the start screen asks for its native ad while it is created.
        Splash_Activity.nativ_id = "N1";
        StartActivity start = App.openStart();
        assertTrue(adRequested("N1"));
        // With no fill the container stays empty.
        assertEquals(0, start.<android.widget.FrameLayout>findViewById(R.id.native_ad_container).getChildCount());
    }

    @Test
    public void getStartedOpensMainActivityAtOnceWithoutInterstitialId() {
        StartActivity start = App.openStart();
        // The log count before the tap; an unchanged count afterwards proves no interstitial was
        // requested.
        int adRequests = ShadowLog.getLogsForTag("Ads").size();
        start.getstarted.performClick();
        assertEquals(adRequests, ShadowLog.getLogsForTag("Ads").size());
        assertTrue(start.isFinishing());
        assertTrue(App.next(start) instanceof MainActivity);
    }

    @Test
    public void getStartedOpensMainActivityAfterInterstitialNoFill() {
        // With an id set the interstitial is requested, and its no-fill answer takes the
        // failed-load path in NetworkAds.inter, which still continues.
        Splash_Activity.inter_id = "I1";
        StartActivity start = App.openStart();
        start.getstarted.performClick();
        assertTrue(adRequested("I1"));
        assertTrue(App.next(start) instanceof MainActivity);
        assertTrue(start.isFinishing());
    }

    @Test
    public void getStartedOpensMainActivityWhileTheVpnIsConnecting() {
        Activity splash = App.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Started after the splash delay but before the start screen is created, so the tap
        // happens while the session is being brought up.
        App.startVpn();
        StartActivity start = (StartActivity) App.next(splash);
        start.getstarted.performClick();
        assertTrue(App.next(start) instanceof MainActivity);
    }

    @Test
    public void privacyPolicyOpensTheLink() {
        StartActivity start = App.openStart();
        start.privacy_policy.performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy.example/privacy-policy.html", intent.getDataString());
    }

    @Test
    public void backArmsExitForTwoSeconds() {
        StartActivity start = App.openStart();
        // The first back press only arms the exit and shows the hint.
        start.onBackPressed();
        assertEquals("double tap to exit!", ShadowToast.getTextOfLatestToast());
        assertTrue(start.doubleBackToExitPressedOnce);

        // After 2 s of fake time the flag is cleared, so the next press arms it again instead of
        // exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(start.doubleBackToExitPressedOnce);
        // Clearing old toasts makes the check below prove that a new toast appeared.
        ShadowToast.reset();
        start.onBackPressed();
        assertTrue(start.doubleBackToExitPressedOnce);
        assertEquals("double tap to exit!", ShadowToast.getTextOfLatestToast());
    }
}
