/*
 * Main screen that fills UIActivity's VPN hooks by calling the UnifiedSDK client held in the
 * shared unifiedSDK field. Clicks arrive at onClick, which either toggles the connection or opens
 * LoginDialog. The dialog's answers come back through setLoginParams and loginUser, which store
 * the host URL and carrier id, rebuild the client from them and sign in again. Connecting checks
 * sign-in first, and a confirmed start or stop switches the periodic UI refresh on or off. A
 * traffic listener stays registered for the activity's whole life.
 */
package free.vpn.siphon.vpn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.RemainingTraffic;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import free.vpn.siphon.R;

/**
 * The main screen: UIActivity's jobs carried out through the VPN SDK.
 */
public class MainActivity extends UIActivity implements LoginDialog.LoginConfirmationInterface {
    /**
     * Keys in the UIActivity.getPrefs store; setLoginParams writes them and loginUser reads them
     * back, and the tests read them by these literal strings.
     */
    static final String STORED_HOST_KEY = "com.northghost.afvclient.STORED_HOST_KEY";
    static final String CARRIER_ID_KEY = "com.northghost.afvclient.CARRIER_ID_KEY";

    /**
     * One listener object is kept in a field so that the very instance added in onCreate is the
     * one removed in onDestroy.
     */
    private final TrafficListener trafficListener = this::updateTrafficStats;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both clicks route to onClick below; they are wired after super.onCreate has run.
        img_connect.setOnClickListener(this);
        findViewById(R.id.imgmenu).setOnClickListener(this);
        UnifiedSDK.addTrafficListener(trafficListener);
    }

    @Override
    public void onDestroy() {
        UnifiedSDK.removeTrafficListener(trafficListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_connect) {
            onConnectBtnClick(view);
        } else if (view.getId() == R.id.imgmenu) {
            // The tag is the simple class name, "LoginDialog", which is how the tests find the
            // fragment again.
            LoginDialog.newInstance().show(getSupportFragmentManager(), LoginDialog.class.getSimpleName());
        }
    }

    @Override
    public void getCurrentServer(Callback<String> callback) {
        // Asks the SDK for the country of the current VPN session; the answer arrives through
        // callback.
        unifiedSDK.getVPN().getCountry(callback);
    }

    @Override
    public void loginToVpn() {
        // Signs in with whatever client unifiedSDK currently holds. Success needs no UI change,
        // while an error is shown to the user, as the tests see with "Unknown client" for an empty
        // host.
        unifiedSDK.getBackend().login(new CompletableCallback() {
            @Override
            public void complete() {
            }

            @Override
            public void error(VpnException e) {
                showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void isLoggedIn(Callback<Boolean> callback) {
        unifiedSDK.getBackend().isLoggedIn(callback);
    }

    @Override
    public void disconnectFromVpn() {
        // The periodic UI refresh stops only once the SDK confirms the stop; a failed stop leaves
        // it running and shows the error instead.
        unifiedSDK.getVPN().stop(new CompletableCallback() {
            @Override
            public void complete() {
                stopUIUpdateTask();
            }

            @Override
            public void error(VpnException e) {
                showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void checkRemainingTraffic() {
        // Only a success updates the screen; a failure leaves the remaining-traffic display as it
        // was.
        unifiedSDK.getBackend().remainingTraffic(new Callback<RemainingTraffic>() {
            @Override
            public void success(RemainingTraffic remainingTraffic) {
                updateRemainingTraffic(remainingTraffic);
            }

            @Override
            public void failure(VpnException e) {
            }
        });
    }

    /**
     * Starts the VPN to the stored selected_country, "" for the optimal location, once signed in.
     */
    @Override
    public void connectToVpn() {
        // Sign-in is checked first so that start is never called on a signed-out client; a failed
        // check leaves everything unchanged.
        isLoggedIn(new Callback<Boolean>() {
            @Override
            public void success(Boolean loggedIn) {
                if (!loggedIn) {
                    showMessage("Not signed in");
                    return;
                }
                // The refresh task starts only after the SDK reports the tunnel up; on error the
                // UI is put in its "error" state before the message shows.
                unifiedSDK.getVPN().start(preference.getStringpreference("selected_country"), new CompletableCallback() {
                    @Override
                    public void complete() {
                        startUIUpdateTask();
                    }

                    @Override
                    public void error(VpnException e) {
                        updateUI("error");
                        showMessage(e.getMessage());
                    }
                });
            }

            @Override
            public void failure(VpnException e) {
            }
        });
    }

    @Override
    public void isConnected(Callback<Boolean> callback) {
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(VPNState state) {
                // Only CONNECTED counts as true, so a session still in CONNECTING_VPN reads false.
                callback.success(state == VPNState.CONNECTED);
            }

            @Override
            public void failure(VpnException e) {
                callback.failure(e);
            }
        });
    }

    @Override
    public void setLoginParams(String hostUrl, String carrierId) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a loginUser call right after this reads the new values.
        getPrefs(this).edit()
                .putString(STORED_HOST_KEY, hostUrl)
                .putString(CARRIER_ID_KEY, carrierId)
                .apply();
    }

    /**
     * Builds the SDK client from the stored host URL and carrier id and signs in again.
     */
    @Override
    public void loginUser() {
        // Missing keys read as "", giving a client with an empty base URL; the tests show its
        // sign-in failing with "Unknown client".
        SharedPreferences prefs = getPrefs(this);
        ClientInfo clientInfo = ClientInfo.newBuilder()
                .baseUrl(prefs.getString(STORED_HOST_KEY, ""))
                .carrierId(prefs.getString(CARRIER_ID_KEY, ""))
                .build();
        // unifiedSDK is shared by all instances, so this replaces the client every later call goes
        // through.
        unifiedSDK = UnifiedSDK.getInstance(clientInfo, UnifiedSDKConfig.newBuilder()
                .idfaEnabled(false)
                .build());
        // Signs in only after the new client is in place, since loginToVpn reads unifiedSDK.
        loginToVpn();
    }
}
