// Stand-in for the VPN SDK (com.anchorfree, com.northghost), which is not served. It keeps the
// client and its sign-in, lists the server locations of countries.json beside it, and runs the VPN
// state from IDLE through CONNECTING_VPN to CONNECTED and back, counting the traffic from
// android.net.TrafficStats while connected. It makes no tunnel: that is the device's part.
package com.anchorfree.sdk;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.partner.api.response.RemainingTraffic;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnifiedSDK {
    private static final UnifiedSDK INSTANCE = new UnifiedSDK();
    private static final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();
    private static VPNState state = VPNState.IDLE;

    private final Backend backend = new Backend();
    private final VPN vpn = new VPN();
    private ClientInfo client;
    private boolean loggedIn;

    /** Keeps the client; a new client has to sign in again. */
    public static UnifiedSDK getInstance(ClientInfo clientInfo, UnifiedSDKConfig config) {
        INSTANCE.client = clientInfo;
        INSTANCE.loggedIn = false;
        return INSTANCE;
    }

    public static UnifiedSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The transport list is ignored and the callback completes at once in this stub, whereas the
     * SDK itself switches to the given transports.
     */
    public static void update(List<TransportConfig> transportConfigs, CompletableCallback callback) {
        callback.complete();
    }

    public static void getVpnState(Callback<VPNState> callback) {
        callback.success(state);
    }

    public static void addTrafficListener(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    public static void removeTrafficListener(TrafficListener listener) {
        trafficListeners.remove(listener);
    }

    public Backend getBackend() {
        return backend;
    }

    public VPN getVPN() {
        return vpn;
    }

    private static VpnException notSignedIn() {
        return new VpnException("Not signed in");
    }

    public class Backend {
        /** A client with no backend address or carrier id is unknown to the backend. */
        public void login(CompletableCallback callback) {
            if (client == null || client.getBaseUrl().trim().isEmpty() || client.getCarrierId().trim().isEmpty()) {
                callback.error(new VpnException("Unknown client"));
                return;
            }
            loggedIn = true;
            callback.complete();
        }

        public void isLoggedIn(Callback<Boolean> callback) {
            callback.success(loggedIn);
        }

        public void countries(Callback<AvailableCountries> callback) {
            if (!loggedIn) {
                callback.failure(notSignedIn());
                return;
            }
            try (Reader reader = new InputStreamReader(UnifiedSDK.class.getResourceAsStream("countries.json"), StandardCharsets.UTF_8)) {
                callback.success(new Gson().fromJson(reader, AvailableCountries.class));
            } catch (Exception e) {
                callback.failure(new VpnException(String.valueOf(e)));
            }
        }

        /** This backend sets no limit: the traffic used is that of the current connection. */
        public void remainingTraffic(Callback<RemainingTraffic> callback) {
            if (!loggedIn) {
                callback.failure(notSignedIn());
                return;
            }
            callback.success(new RemainingTraffic(vpn.sent() + vpn.received(), 0));
        }
    }

    public class VPN {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                for (TrafficListener listener : trafficListeners) {
                    listener.onTrafficUpdate(sent(), received());
                }
                handler.postDelayed(this, 1000);
            }
        };
        private String country = "";
        private long startTx;
        private long startRx;

        /** "" takes the optimal location. */
        public void start(String country, CompletableCallback callback) {
            if (!loggedIn) {
                callback.error(notSignedIn());
                return;
            }
            this.country = country;
            state = VPNState.CONNECTING_VPN;
            handler.post(() -> {
                startTx = TrafficStats.getTotalTxBytes();
                startRx = TrafficStats.getTotalRxBytes();
                state = VPNState.CONNECTED;
                handler.postDelayed(tick, 1000);
                callback.complete();
            });
        }

        public void stop(CompletableCallback callback) {
            handler.removeCallbacks(tick);
            state = VPNState.IDLE;
            country = "";
            callback.complete();
        }

        /** The location the VPN was started to, "" when idle or optimal. */
        public void getCountry(Callback<String> callback) {
            callback.success(country);
        }

        long sent() {
            return state == VPNState.CONNECTED ? TrafficStats.getTotalTxBytes() - startTx : 0;
        }

        long received() {
            return state == VPNState.CONNECTED ? TrafficStats.getTotalRxBytes() - startRx : 0;
        }
    }
}
