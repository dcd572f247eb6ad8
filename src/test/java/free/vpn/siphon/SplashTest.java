/*
 * Robolectric tests of the splash screen: the settings it writes on launch, the six-second
 * hand-off to StartActivity, the offline dialog, and how the remote ad configuration from a local
 * server fills Splash_Activity's static ad fields. Each test starts from App.reset so that ids set
 * by earlier tests do not leak in.
 */
package free.vpn.siphon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * For each slot, the "ads" object names another top-level key, and that key's object holds the
     * unit id. The expected slot names are therefore "a b c d" and the ids "B1 I1 N1 O1".
     */
    private static final String CONFIG = "{\"ads\":{\"banner\":\"a\",\"inter\":\"b\",\"native\":\"c\",\"open\":\"d\"},"
            + "\"a\":{\"banner\":\"B1\"},\"b\":{\"inter\":\"I1\"},\"c\":{\"nativ\":\"N1\"},\"d\":{\"open_id\":\"O1\"}}";

    @Before
    public void reset() {
        App.reset();
    }

    @Test
    public void launchWritesSettingsAndOpensStartActivityAfterSixSeconds() {
        Activity splash = App.launch();
        // The settings are already written during launch, before any looper time passes.
        SharedPreferences prefs = splash.getSharedPreferences("bookmark_list", Context.MODE_PRIVATE);
        assertEquals("true", prefs.getString("looking_gender", null));
        assertEquals(Constant.Basedata, prefs.getString("BASE_HOST", null));
        assertEquals("YOUR_CARRIER_ID", prefs.getString("BASE_CARRIER_ID", null));

        // 5.9 s of fake time start nothing; the remaining 0.1 s crosses the 6 s mark, so the start
        // screen is launched and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(App.next(splash) instanceof StartActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchWhileConnectedOpensStartActivityToo() {
        // Idling here runs the start, so the VPN is already connected when the splash launches,
        // and the launch still leads to the start screen.
        App.startVpn();
        shadowOf(Looper.getMainLooper()).idle();

        Activity splash = App.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(App.next(splash) instanceof StartActivity);
    }

    @Test
    public void offlineLaunchShowsDialogAndOpensNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity splash = App.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please turn on internet connection and Restart app for continue",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("close", ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // Ten seconds, well past the 6 s delay, still start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void adConfigFillsTheAdIds() throws Exception {
        // The server answers the config request; the try block closes it before the assertions
        // run.
        try (App.Server server = new App.Server(200, CONFIG)) {
            App.launch();
            // Waits for open_id, the last slot in the config, so that all four ids are in place.
            App.idleUntil(() -> !Splash_Activity.open_id.isEmpty());
        }
        assertEquals("a b c d", String.join(" ", Splash_Activity.work_banner, Splash_Activity.work_inter,
                Splash_Activity.work_nativ, Splash_Activity.work_open));
        assertEquals("B1 I1 N1 O1", String.join(" ", Splash_Activity.banner_id, Splash_Activity.inter_id,
                Splash_Activity.nativ_id, Splash_Activity.open_id));
    }

    @Test
    public void adConfigMissingKeyKeepsWhatCameBefore() throws Exception {
        // Renames the inter key inside object "b", so only the banner id can be found.
        try (App.Server server = new App.Server(200, CONFIG.replace("\"inter\":\"I1\"", "\"other\":\"I1\""))) {
            App.launch();
            App.idleUntil(() -> !Splash_Activity.banner_id.isEmpty());
        }
        assertEquals("B1", Splash_Activity.banner_id);
        // The test expects the ids after the missing one to stay empty as well, so reading stops
        // at the first absent key.
        assertEquals("", Splash_Activity.inter_id + Splash_Activity.nativ_id + Splash_Activity.open_id);
    }

    @Test
    public void adConfigErrorResponseChangesNothing() throws Exception {
        try (App.Server server = new App.Server(500, CONFIG)) {
            App.launch();
            // First waits for the server to answer, then keeps pumping the looper for about a
            // second so that a late callback would have run before the check.
            App.idleUntil(() -> server.requests.get() > 0);
            long settled = System.nanoTime() + 1_000_000_000L;
            App.idleUntil(() -> System.nanoTime() > settled);
        }
        // A 500 status leaves the slot names and ids at the "" that reset set.
        assertEquals("", Splash_Activity.work_banner + Splash_Activity.banner_id + Splash_Activity.open_id);
    }
}
