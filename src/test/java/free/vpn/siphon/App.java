/*
 * Test helpers that drive the app through Robolectric the way a user would. launch starts the
 * launcher activity, next opens whatever activity the previous one started, and openStart and
 * openMain chain these with the splash delay and a button tap. reset clears the static state that
 * outlives a test, startVpn brings up a VPN session, and idleUntil pumps the main looper while
 * answers from other threads arrive. Server is a local HTTPS endpoint that gives every request one
 * fixed answer and counts them.
 */
package free.vpn.siphon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import free.vpn.siphon.vpn.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Opens the app's screens as the program joins them, and answers the hosts that it names on this
 * machine (src/test/resources/hosts points them here).
 */
public final class App {
    /** Statics outlive a test under Robolectric: back to an idle VPN and no ad config, as at a first start. */
    public static void reset() {
        // Stops the current client's session with a callback that ignores the result.
        UnifiedSDK.getInstance().getVPN().stop(CompletableCallback.EMPTY);
        // With the ids cleared, NetworkAds.inter skips its ad, so flows continue synchronously
        // unless a test sets an id.
        Splash_Activity.work_banner = Splash_Activity.work_inter = Splash_Activity.work_nativ = Splash_Activity.work_open = "";
        Splash_Activity.banner_id = Splash_Activity.inter_id = Splash_Activity.nativ_id = Splash_Activity.open_id = "";
    }

    /** Signs a client in and starts the VPN: it is CONNECTING_VPN until the main looper runs, then CONNECTED. */
    public static void startVpn() {
        // Uses the constant backend and a fixed carrier id, then signs in and starts to the
        // optimal location "" without waiting for either callback.
        UnifiedSDK sdk = UnifiedSDK.getInstance(ClientInfo.newBuilder().baseUrl(Constant.Basedata).carrierId("c").build(),
                UnifiedSDKConfig.newBuilder().build());
        sdk.getBackend().login(CompletableCallback.EMPTY);
        sdk.getVPN().start("", CompletableCallback.EMPTY);
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as a phone's launcher would. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so this also exercises which activity
        // the manifest marks as the entry point.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the activity that from started last. */
    public static Activity next(Activity from) {
        // from must have started an activity; each call takes the next started intent in order.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The launcher, then the start screen once the splash's 6 s have passed. */
    public static StartActivity openStart() {
        Activity splash = launch();
        // idleFor advances the main looper's fake clock, running the splash's delayed step without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return (StartActivity) next(splash);
    }

    /** The start screen, then the main screen that its get-started button opens. */
    public static MainActivity openMain() {
        StartActivity start = openStart();
        // performClick runs the listener synchronously, so the started intent is already there for
        // next.
        start.findViewById(R.id.getstarted).performClick();
        return (MainActivity) next(start);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            // The class comes from the intent's component, so any explicit intent to an app
            // activity can be opened.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start and resume and makes it visible,
            // like a real launch.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds, for 10 s at most: network answers come from other threads. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s cap; on a timeout it returns quietly and the caller's
        // assertions report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Sleeping lets background threads finish their network work, and idle then runs the
            // callbacks they posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An HTTPS server on port 443 of this machine: every request gets status and body. */
    public static final class Server implements AutoCloseable {
        /**
         * Counts answered requests; it is updated on the server's handler thread, hence the atomic
         * type.
         */
        public final AtomicInteger requests = new AtomicInteger();
        private final HttpsServer server;

        public Server(int status, String body) throws Exception {
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            // The key and certificate come from the server.p12 test resource.
            try (InputStream in = App.class.getResourceAsStream("/server.p12")) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            // Only key managers are given, so the server presents its certificate and asks none
            // from clients; a null random source means the default one.
            ssl.init(keyManagers.getKeyManagers(), null, null);
            // 443 is the default HTTPS port, so the app's https URLs reach this server unchanged;
            // a backlog of 0 means the system default.
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            // The single context "/" matches every path.
            server.createContext("/", exchange -> {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The length sent in the headers must match the bytes written next.
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
                // Counted only after the exchange is closed, so a caller that sees a count above
                // zero knows the answer went out.
                requests.incrementAndGet();
            });
            server.start();
        }

        @Override
        public void close() {
            // Stops at once, with no grace period for open exchanges.
            server.stop(0);
        }
    }
}
