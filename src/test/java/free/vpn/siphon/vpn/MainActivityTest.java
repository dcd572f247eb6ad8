/*
 * Tests the main screen against the VPN SDK, Robolectric's fake clock and traffic counters, and a
 * local HTTPS server. It covers signing in on open, the public IP line, connecting to the chosen
 * country, the periodic refresh, the disconnect confirmation, traffic figures, refresh across
 * pause and resume, and when the country list may open. The helpers at the top turn callback
 * answers into return values and read what views show.
 */
package free.vpn.siphon.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.AdView;

import free.vpn.siphon.App;
import free.vpn.siphon.R;
import free.vpn.siphon.Splash_Activity;
import free.vpn.siphon.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void reset() {
        App.reset();
    }

    /** The answer of a call that answers at once; a failure's VpnException fails the cast. */
    @SuppressWarnings("unchecked")
    static <T> T answer(java.util.function.Consumer<Callback<T>> call) {
        // A one-slot array lets the anonymous callback write a result the method can return; a
        // call that answers later leaves it null.
        Object[] result = new Object[1];
        call.accept(new Callback<T>() {
            @Override
            public void success(T t) {
                result[0] = t;
            }

            @Override
            public void failure(VpnException e) {
                result[0] = e;
            }
        });
        // The cast is unchecked under erasure, so the exception surfaces at the caller's use of
        // the result.
        return (T) result[0];
    }

    static VPNState vpnState() {
        // A method reference fits the Consumer shape, so any static callback getter works with
        // answer.
        return answer(UnifiedSDK::getVpnState);
    }

    static int drawableOf(ImageView view) {
        // Compares by the resource id the drawable was created from, so tests can name R.drawable
        // values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static void connect(MainActivity main) {
        main.img_connect.performClick();
        // Idling runs the SDK's start callbacks, so the session is up and the refresh task is
        // running when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingSignsInShowsPublicIpAndBanner() throws Exception {
        // Set before opening, so the main screen's banner uses this unit.
        Splash_Activity.banner_id = "B1";
        MainActivity main;
        try (App.Server server = new App.Server(200, "{\"ip\":\"198.51.100.23\"}")) {
            main = App.openMain();
            // The IP arrives on another thread, so idleUntil pumps the looper until the text is
            // set.
            App.idleUntil(() -> main.server_ip.length() > 0);
        }
        assertEquals("198.51.100.23", main.server_ip.getText().toString());
        assertTrue(answer(main::isLoggedIn));
        // Opening the main screen also stores primium_state as true in the "preference" file.
        assertTrue(main.getSharedPreferences("preference", Context.MODE_PRIVATE).getBoolean("primium_state", false));
        RelativeLayout adView = main.findViewById(R.id.adView);
        assertTrue(adView.getChildAt(0) instanceof AdView);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.contains("B1")));
    }

    @Test
    public void openingWithoutIpAnswerShowsDefaultText() throws Exception {
        // No server is listening, so the IP request fails and the default text from resources
        // shows instead.
        MainActivity main = App.openMain();
        App.idleUntil(() -> main.server_ip.length() > 0);
        assertEquals(main.getString(R.string.default_server_ip_text), main.server_ip.getText().toString());
    }

    @Test
    public void openingWithUnknownClientLeavesItSignedOut() {
        StartActivity start = App.openStart();
        // commit writes synchronously, so the main screen created after the tap reads the empty
        // host.
        start.getSharedPreferences("bookmark_list", Context.MODE_PRIVATE).edit().putString("BASE_HOST", "").commit();
        start.findViewById(R.id.getstarted).performClick();
        MainActivity main = (MainActivity) App.next(start);
        assertFalse(answer(main::isLoggedIn));
        // The SDK's sign-in error reaches the user as a toast.
        assertEquals("Unknown client", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectStartsToSelectedCountryAndRefreshes() {
        MainActivity main = App.openMain();
        // Stored before the tap, since connectToVpn reads selected_country when it starts.
        main.preference.setStringpreference("selected_country", "DE");
        connect(main);
        assertEquals(VPNState.CONNECTED, vpnState());
        assertEquals("DE", answer(UnifiedSDK.getInstance().getVPN()::getCountry));
        assertEquals("Status : Connected", text(main, R.id.connection_state));
        assertEquals(R.drawable.ic_on, drawableOf(main.img_connect));
        // The second flag view shows the country's drawable, here R.drawable.de for "DE".
        assertEquals(R.drawable.de, drawableOf(main.country_flag_second));

        // Stopping outside the app and then letting 10 s pass shows that the periodic refresh
        // picks up the new state by itself.
        UnifiedSDK.getInstance().getVPN().stop(CompletableCallback.EMPTY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Status : Disconnected", text(main, R.id.connection_state));
    }

    @Test
    public void disconnectAsksFirstThenStops() throws Exception {
        MainActivity main = App.openMain();
        main.preference.setStringpreference("selected_country", "DE");
        connect(main);
        // A second tap while connected asks before stopping.
        main.img_connect.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView gif = dialog.findViewById(R.id.gif);
        // The gif loads in the background, so the looper is pumped until the drawable is set.
        App.idleUntil(() -> gif.getDrawable() != null);
        assertTrue(gif.getDrawable() instanceof GifDrawable);
        // Cancel closes the dialog and keeps the session.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(VPNState.CONNECTED, vpnState());

        main.img_connect.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Disconnect stops at once, resetting the state, the speeds, the flag and the stored
        // country.
        dialog.findViewById(R.id.disconnect).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(VPNState.IDLE, vpnState());
        assertEquals("Status : Disconnected", text(main, R.id.connection_state));
        assertEquals("0.0 KIB 0.0 KIB", text(main, R.id.uploading_speed) + " " + text(main, R.id.downloading_speed));
        assertEquals(R.drawable.ic_earth, drawableOf(main.country_flag_second));
        assertEquals("", main.preference.getStringpreference("selected_country"));
    }

    @Test
    public void trafficShowsSentOnUploadAndReceivedOnDownload() {
        // Baselines are set before opening, so the figures shown are the change since then.
        ShadowTrafficStats.setTotalTxBytes(1000);
        ShadowTrafficStats.setTotalRxBytes(1000);
        MainActivity main = App.openMain();
        connect(main);
        // Worked example: 2048 bytes sent divide once to 2.0 and read "2.0 KIB", while 3,145,728
        // bytes received reach 3072, divide again to 3.0 and read "3.0 MIB".
        ShadowTrafficStats.setTotalTxBytes(1000 + 2048);
        ShadowTrafficStats.setTotalRxBytes(1000 + 3 * 1024 * 1024);
        // One second of fake time lets the refresh task sample the counters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2.0 KIB", text(main, R.id.uploading_speed));
        assertEquals("3.0 MIB", text(main, R.id.downloading_speed));
    }

    @Test
    public void refreshStopsOnPauseAndResumesOnlyWhenConnected() {
        StartActivity start = App.openStart();
        start.findViewById(R.id.getstarted).performClick();
        // Built by hand to keep the controller, which drives pause and resume below.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        // The VPN is idle before the tap, so connect starts a fresh session.
        UIActivity.unifiedSDK.getVPN().stop(CompletableCallback.EMPTY);
        connect(main);
        UIActivity.unifiedSDK.getVPN().stop(CompletableCallback.EMPTY);
        // Stopped before pausing, so the status shown after the pause is Disconnected.
        controller.pause();
        assertEquals("Status : Disconnected", text(main, R.id.connection_state));

        // While paused, a newly started VPN is not shown even after 10 s, because the refresh does
        // not run in the background.
        UIActivity.unifiedSDK.getVPN().start("", CompletableCallback.EMPTY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Status : Disconnected", text(main, R.id.connection_state));
        // Resuming refreshes at once when the VPN is connected.
        controller.resume();
        assertEquals("Status : Connected", text(main, R.id.connection_state));

        // Paused and resumed while idle, so no refresh starts and a VPN started afterwards stays
        // unseen.
        UIActivity.unifiedSDK.getVPN().stop(CompletableCallback.EMPTY);
        controller.pause();
        controller.resume();
        UIActivity.unifiedSDK.getVPN().start("", CompletableCallback.EMPTY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Status : Disconnected", text(main, R.id.connection_state));
    }

    @Test
    public void countryButtonOpensServerListOnlyWhenIdle() {
        MainActivity main = App.openMain();
        main.sel_country.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ServerActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 1 is the code the server list's result comes back under.
        assertEquals(1, started.requestCode);

        connect(main);
        // Drains every intent started so far, so the null check below covers only the tap that
        // follows.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the screens started before this tap
        }
        main.sel_country.performClick();
        // While connected, the tap only warns and opens nothing.
        assertEquals("Please Disconnect VPN After Select Country!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
