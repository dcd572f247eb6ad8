/*
 * Runs the splash screen: it starts the ad SDKs, fetches the remote ad config and schedules the
 * move to StartActivity. callAds sends a no-cache GET through the Volley queue made in onCreate.
 * Its response fills the public static work_* and *_id strings, which live beyond this activity.
 * When online, the VPN state query answers through a callback. Every outcome, any state or a
 * failure, posts the same delayed launch on the shared handler, and onDestroy clears that handler.
 * When offline, only a dialog appears and nothing navigates.
 */
package free.vpn.siphon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.reconnect.ConnectionObserverImpl;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.StartAppAd;

import free.vpn.siphon.vpn.Preference;
import free.vpn.siphon.vpn.UIActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry screen. It starts the ad SDKs and fetches the remote ad config. Once the VPN state query
 * answers, it opens StartActivity after a fixed delay. If the device is offline, it only shows a
 * dialog.
 */
public class Splash_Activity extends AppCompatActivity {
    public Preference preference;

    public static final String JSON_LINK = "https://ads-config.example/raw/config";


    /**
     * The four work_* values come from the "ads" object of the config response, and each one names
     * another top-level key in that same response; they stay empty until a response parses.
     */
    public static String work_banner = "";

    public static String work_inter = "";

    public static String work_nativ = "";

    public static String work_open = "";


    /**
     * Read under key "banner" from the object that work_banner names. A JSONException stops
     * parsing at the first missing key, so any id after that point keeps its old value.
     */
    public static String banner_id = "";

    public static String inter_id = "";


    /**
     * Read under key "nativ", while the matching selector in the "ads" object is read under
     * "native".
     */
    public static String nativ_id = "";


    public static String open_id = "";


    public static IronSourceBannerLayout banner;
    /**
     * Logs the call, then starts the intent from the given splash; a null intent is dropped and
     * nothing starts.
     */
    public static void startActivitySafely(Splash_Activity splash_Activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lfree/vpn/siphon/Splash_Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        splash_Activity.startActivity(intent);
    }



    /**
     * Writes three strings into the private "bookmark_list" preferences. One editor is reused, so
     * each apply() commits every edit made so far; after the last apply all three values are
     * stored.
     */
    public void saveInfo() {
        SharedPreferences preferences = getSharedPreferences(
                "bookmark_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("looking_gender", "true").apply();
        editor.putString("BASE_HOST", Constant.Basedata).apply();
        editor.putString("BASE_CARRIER_ID", "YOUR_CARRIER_ID").apply();
    }

    RequestQueue requestQueue;

    /**
     * Built with the no-arg constructor while the activity is created on the main thread, so
     * delayed posts run on the main looper.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_acticity);

        preference = new Preference(Splash_Activity.this);
        // The queue must exist before callAds runs, because callAds adds the config request to it.
        requestQueue = Volley.newRequestQueue(this);


        AppLovinSdk.getInstance(Splash_Activity.this).setMediationProvider("max");

        AppLovinSdk.initializeSdk(Splash_Activity.this, new AppLovinSdk.SdkInitializationListener() {


            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        callAds();

        AudienceNetworkAds.initialize(Splash_Activity.this);


        StartAppAd.disableSplash();
        // Runs on every launch, so the three preference values are written again each time.
        saveInfo();

        // Offline, no launch is scheduled, so the app stays on the splash behind the dialog until
        // it is restarted.
        if (ConnectionObserverImpl.isOnline(getApplicationContext())) {

            UnifiedSDK.getVpnState(new Callback<VPNState>() {
                @Override
                public void success(@NonNull VPNState vpnState) {
                    Log.i("StartActivitysuccess", "success" + vpnState);

                    // CONNECTED calls start() and every other state calls startwithads(). Both
                    // post the same 6000 ms launch of StartActivity, so the state only changes
                    // what is logged.
                    switch (vpnState) {
                        case CONNECTED:
                            start();
                            break;
                        case IDLE:
                            Log.e(UIActivity.TAG, "success: IDLE");

                            startwithads();
                            break;
                        case PAUSED:
                            Log.e(UIActivity.TAG, "success: PAUSED");
                            startwithads();
                            break;
                        default:
                            startwithads();
                            break;
                    }

                }

                @Override
                public void failure(@NonNull VpnException e) {
                    e.printStackTrace();
                    // A failed state query still schedules the launch, so an SDK error does not
                    // leave the user stuck on the splash.
                    startwithads();
                }
            });


        } else {
            // Building and showing the dialog sits inside a try block, so a failure to show it
            // only prints a stack trace.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(Splash_Activity.this);
                builder.setTitle("No internet Connection");
                builder.setMessage("Please turn on internet connection and Restart app for continue");
                builder.setNegativeButton("close", (dialog, which) -> dialog.dismiss());
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Handler is bound to this thread's looper, which is the main thread here. After 6000 ms
     * it opens StartActivity, unless the splash was destroyed first. finish() keeps back
     * navigation from returning to the splash.
     */
    void startwithads() {
        handler.postDelayed(() -> {
            Splash_Activity.startActivitySafely(Splash_Activity.this, new Intent(Splash_Activity.this, StartActivity.class));
            finish();
        }, 6000);
    }

    /**
     * Posts the same 6000 ms launch and finish() as startwithads; the CONNECTED branch uses it.
     */
    void start() {
        handler.postDelayed(() -> {

            Splash_Activity.startActivitySafely(Splash_Activity.this, new Intent(Splash_Activity.this, StartActivity.class));
            finish();

        }, 6000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes resume to IronSource; onPause below passes the matching pause.
        IronSource.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, so the delayed launch cannot run after the
        // splash is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    private void callAds() {

        // GET with a null body. Volley delivers the listener on the main thread, so the static
        // strings are written there.
        JsonObjectRequest configRequest = new JsonObjectRequest(Request.Method.GET, JSON_LINK, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    JSONObject jsonObject = response.getJSONObject("ads");

                    //get value for 4 type of Ads
                    work_banner = jsonObject.getString("banner");
                    work_inter = jsonObject.getString("inter");
                    work_nativ = jsonObject.getString("native");
                    work_open = jsonObject.getString("open");

                    // each value names the object holding that ad type's id
                    JSONObject object_banner = response.getJSONObject(work_banner);
                    JSONObject object_inter = response.getJSONObject(work_inter);
                    JSONObject object_nativ = response.getJSONObject(work_nativ);
                    JSONObject object_open = response.getJSONObject(work_open);


                    // For example, if ads.banner is "net1", banner_id becomes the value at
                    // response.net1.banner.
                    banner_id = object_banner.getString("banner");


                    inter_id = object_inter.getString("inter");


                    nativ_id = object_nativ.getString("nativ");


                    open_id = object_open.getString("open_id");



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so every config string keeps its previous value, which is empty
            // on a first launch.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Caching is off so that each launch asks for a fresh config instead of reusing a stored
        // response.
        configRequest.setShouldCache(false);
        requestQueue.add(configRequest);
    }


}
