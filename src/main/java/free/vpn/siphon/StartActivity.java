/*
 * Shows the landing screen. It loads a native ad into native_ad_container through NetworkAds and
 * sets up the get-started card only after the asynchronous VPN state query returns. Every outcome
 * of that query installs a listener that calls networkAds.inter with a lambda that opens
 * MainActivity and finishes this screen, so a tap does nothing until the query has answered. The
 * privacy entry opens a view intent. Back must be pressed twice within 2000 ms to end the process.
 */
package free.vpn.siphon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.safedk.android.utils.Logger;

import free.vpn.siphon.vpn.MainActivity;
import free.vpn.siphon.vpn.Preference;
import free.vpn.siphon.vpn.UIActivity;

/**
 * Landing screen. It loads a native ad and enables the get-started button once the VPN state
 * query answers.
 */
public class StartActivity extends AppCompatActivity {

    CardView getstarted;
    AdRequest adRequest;

    NetworkAds networkAds;

    public Preference preference;

    KProgressHUD hud;
    /**
     * Set by the first back press and cleared by a main-looper post 2000 ms later; while it is
     * true, the next press exits.
     */
    boolean doubleBackToExitPressedOnce=false;

    LinearLayout privacy_policy;
    /**
     * Logs the call, then starts the intent from the given activity; a null intent is ignored.
     */
    public static void startActivitySafely(StartActivity startActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lfree/vpn/siphon/StartActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        startActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        getstarted = findViewById(R.id.getstarted);
        preference = new Preference(StartActivity.this);
        hud = KProgressHUD.create(StartActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Data Loading")
                .setDetailsLabel("Please Wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        adRequest = new AdRequest.Builder().build();
        FrameLayout native_ad_container=findViewById(R.id.native_ad_container);

        // This runs after setContentView, because native_ad_container is only found once the
        // layout is inflated.
        networkAds=new NetworkAds( this);
        networkAds.nativAds(native_ad_container);

        // Every state, and a failed query, gives the button the same click listener.
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                Log.i("StartActivitysuccess", "success" + vpnState);

                // PAUSED has no break, so it logs and then falls into default, which installs the
                // same listener.
                switch (vpnState) {
                    case IDLE:
                        Log.e(UIActivity.TAG, "success: IDLE");

                        // Navigation runs only when NetworkAds invokes the lambda passed to inter.
                        // finish() then takes this screen off the back stack.
                        getstarted.setOnClickListener(view -> networkAds.inter(() -> {

                            startActivitySafely(StartActivity.this,new Intent(StartActivity.this, MainActivity.class));

                            finish();
                        }));
                        break;
                    case CONNECTED:
                        Log.e("StartActivitysuccess", "success: CONNECTED");

                        getstarted.setOnClickListener(view -> networkAds.inter(() -> {
                            startActivitySafely(StartActivity.this,new Intent(StartActivity.this, MainActivity.class));

                            finish();
                        }));
                        break;
                    case PAUSED:
                        Log.e(UIActivity.TAG, "success: PAUSED");
                    default:

                        getstarted.setOnClickListener(view -> networkAds.inter(() -> {
                            startActivitySafely(StartActivity.this,new Intent(StartActivity.this, MainActivity.class));

                            finish();
                        }));
                        break;
                }

            }

            @Override
            public void failure(@NonNull VpnException e) {
                e.printStackTrace();
                // A failed state query still enables the button with the same navigation.
                getstarted.setOnClickListener(view -> networkAds.inter(() -> {
                    startActivitySafely(StartActivity.this,new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }));
            }
        });

        privacy_policy=findViewById(R.id.privacy_policy);
        privacy_policy.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // This goes through startActivitySafely like the other launches, and its null check
            // passes because the intent is always built here.
            intent.setData(Uri.parse("https://privacy.example/privacy-policy.html"));
            startActivitySafely(StartActivity.this,intent);

        });
    }

    @Override
    public void onBackPressed() {

        // The second press inside the window sends the task to the background and then ends this
        // app's process.
        if (doubleBackToExitPressedOnce) {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "double tap to exit!", Toast.LENGTH_SHORT).show();

        // For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only
        // show the toast twice, because the flag was cleared at 2000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce=false, 2000);

    }
}
