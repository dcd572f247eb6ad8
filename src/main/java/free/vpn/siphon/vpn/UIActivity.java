/*
 * Base activity for the main VPN screen that subclasses finish by implementing the abstract login,
 * connect, disconnect and state queries. onCreate reads the host and carrier from the
 * "bookmark_list" preferences, registers transports, builds the static UnifiedSDK client, binds
 * the views, then calls loginToVpn and looks up the public IP. updateUI asks the SDK for the VPN
 * state and redraws the status text, power icon, speeds and flag. While connected, a main-looper
 * handler reruns it with a traffic check every 10 seconds; onResume starts that loop and onPause
 * stops it. The chosen country code is shared through Preference under "selected_country":
 * onActivityResult writes it and a connected-to-idle transition clears it.
 */
package free.vpn.siphon.vpn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.RemainingTraffic;
import com.anchorfree.sdk.HydraTransportConfig;
import com.anchorfree.sdk.TransportConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.northghost.caketube.OpenVpnTransportConfig;

import free.vpn.siphon.NetworkAds;
import free.vpn.siphon.R;
import free.vpn.siphon.vpn.ipaddressapi.APIClient;
import free.vpn.siphon.vpn.ipaddressapi.ApiResponse;
import free.vpn.siphon.vpn.ipaddressapi.RestApis;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class UIActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "MainActivity";

    /**
     * Single-frame image arrays passed to animate with index 0: the on icon for a connect
     * transition, the off icon for a disconnect transition.
     */
    public int[] Onconnect = {R.drawable.ic_on};
    public int[] Ondisconnect = {R.drawable.ic_off};
    /**
     * Last state drawn by updateUI, so the icon animation and the clearing of the country run only
     * on a transition and not on every 10-second refresh.
     */
    public boolean connected = false;
    /**
     * Static, so the client built in onCreate is visible to subclasses and is replaced each time
     * onCreate runs.
     */
    public static UnifiedSDK unifiedSDK;
    public ImageView img_connect;
    public TextView connectionStateTextView;
    public LinearLayout currentServerBtn;
    public TextView selectedServerTextView;
    public ImageView sel_country;
    public ImageView country_flag_second;
    public TextView uploading_speed_textview;
    public TextView downloading_speed_textview;
    KProgressHUD hud;
    /**
     * Request code used to open ServerActivity and checked in onActivityResult before the returned
     * bundle is read.
     */
    int MY_REQUEST_CODE = 1;


    NetworkAds networkAds;
    public Preference preference;
    RelativeLayout adView;
    /**
     * Replaced in onCreate by the BASE_CARRIER_ID value from "bookmark_list", which falls back to
     * this same string when the key is missing.
     */
    String carrierId = "YOUR_CARRIER_ID";
    /**
     * Bound to the main looper, so posted refreshes touch views on the UI thread whoever starts
     * them.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Self-rescheduling refresh: it redraws the state, asks the subclass for remaining traffic,
     * then posts itself again 10000 ms later. It keeps running until stopUIUpdateTask removes the
     * pending post.
     */
    public final Runnable mUIUpdateRunnable = () -> {
        updateUI("a");
        checkRemainingTraffic();
        mUIHandler.postDelayed(this.mUIUpdateRunnable, 10000);
    };
    AdRequest adRequest;
    AdView adViewone;
    /**
     * Set to true on every connect-button click; nothing in this class reads it.
     */
    public boolean next=false;

    /**
     * Makes the view visible, shows images[imageIndex] and attaches a 500 ms decelerating fade-in
     * through setAnimation, which starts when the view is next drawn.
     */
    private void animate(final ImageView imageView, final int images[], final int imageIndex, final boolean forever) {

        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(images[imageIndex]);
        AlphaAnimation fadein = new AlphaAnimation(0.0f, 1.0f);
        fadein.setInterpolator(new DecelerateInterpolator());
        fadein.setDuration(500);

        AlphaAnimation fadeout = new AlphaAnimation(1.0f, 0.0f);
        fadeout.setInterpolator(new AccelerateInterpolator());
        fadeout.setStartOffset(100308);
        fadeout.setDuration(1000);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadein);
        animation.setRepeatCount(1);
        imageView.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {


            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

    }
    /**
     * Asks the public IP lookup service for the address in JSON form on Retrofit's background
     * queue, then writes the result into server_ip. A response with no body throws inside the try,
     * so the text stays unchanged. A network failure shows default_server_ip_text instead.
     */
    private void getip(){
        RestApis restApis = APIClient.getRetrofitInstance("https://api.ipify.org").create(RestApis.class);
        Call<ApiResponse> call = restApis.requestip("json");
        call.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {

                    Log.e(TAG, "onResponse: "+response.body().getIp() );
                    server_ip.setText(response.body().getIp());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable e) {
                server_ip.setText(R.string.default_server_ip_text);
            }
        });
    }
    /**
     * Assigned in bind_ids; getip writes to it, so bind_ids must run before getip, which onCreate
     * does.
     */
    public TextView server_ip;

    public void showIpAddress(String address){
        server_ip.setText(address);
    }
    /**
     * Disconnect confirmation, rebuilt on each click while connected; kept in a field so the
     * button lambdas can dismiss it.
     */
    Dialog dialog;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("getCurrentServer", "onRegionSelected");
        // ServerActivity returns the chosen CountryData as JSON under "Country_data" in the extra
        // "Bundle"; its country code drives the flag and the next connection.
        if (requestCode == MY_REQUEST_CODE && resultCode == RESULT_OK) {
            String json = data.getBundleExtra("Bundle").getString("Country_data");
            CountryData countryData = new Gson().fromJson(json, CountryData.class);
            // Only the country code is stored; updateUI and the getCurrentServer callback build
            // the flag drawable name from it.
            preference.setStringpreference("selected_country", countryData.getCountryvalue().getCountry());
            updateUI("onActivityResult");
        }
    }


    /**
     * Must run after setContentView, because it resolves every view by id. It also wires the
     * country picker and checks the VPN state once, to decide whether to load the banner.
     */
    public void bind_ids() {
        server_ip = findViewById(R.id.server_ip);
        img_connect = findViewById(R.id.img_connect);
        connectionStateTextView = findViewById(R.id.connection_state);
        currentServerBtn = findViewById(R.id.optimal_server_btn);
        selectedServerTextView = findViewById(R.id.selected_server);
        sel_country = findViewById(R.id.sel_country);
        country_flag_second = findViewById(R.id.country_flag_second);
        uploading_speed_textview = findViewById(R.id.uploading_speed);
        downloading_speed_textview = findViewById(R.id.downloading_speed);

        // Opening the country picker is allowed only when the state is IDLE. Then an interstitial
        // runs first and its callback opens ServerActivity for a result. CONNECTED and PAUSED only
        // show a toast, and other states do nothing.
        sel_country.setOnClickListener(view -> UnifiedSDK.getVpnState(new com.anchorfree.vpnsdk.callbacks.Callback<VPNState>() {
            @Override
            public void success(VPNState state) {
                Log.i("StartActivitysuccess", "success" + state.toString());
                switch (state) {
                    case CONNECTED:
                        Log.e("StartActivitysuccess", "success: CONNECTED");
                        Toast.makeText(getApplicationContext(), "Please Disconnect VPN After Select Country!!", Toast.LENGTH_SHORT).show();
                        break;
                    case IDLE:
                        Log.e(TAG, "success: IDLE");
                       networkAds.inter(() -> startActivityForResult(new Intent(UIActivity.this, ServerActivity.class), MY_REQUEST_CODE));

                        break;
                    case PAUSED:
                        Toast.makeText(getApplicationContext(), "Please Disconnect VPN After Select Country!!", Toast.LENGTH_SHORT).show();
                        break;
                }


            }


            @Override
            public void failure(VpnException e) {
                e.printStackTrace();
            }
        }));

        // The banner is loaded into adView only when the state is IDLE at bind time. This is why
        // onCreate assigns adView and networkAds before calling bind_ids.
        UnifiedSDK.getVpnState(new com.anchorfree.vpnsdk.callbacks.Callback<VPNState>() {
            @Override
            public void success(VPNState state) {
                Log.i("StartActivitysuccess", "success" + state.toString());
                switch (state) {
                    case CONNECTED:
                        Log.e("StartActivitysuccess", "success: CONNECTED");

                        break;
                    case IDLE:
                        Log.e(TAG, "success: IDLE");

                        networkAds.bannerAds(UIActivity.this, adView);
                        break;
                    case PAUSED:
                        Log.e(TAG, "success: PAUSED");
                        break;
                }


            }


            @Override
            public void failure(VpnException e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public abstract void getCurrentServer(com.anchorfree.vpnsdk.callbacks.Callback<String> callback);


    public abstract void loginToVpn();


    public abstract void isLoggedIn(com.anchorfree.vpnsdk.callbacks.Callback<Boolean> callback);

    public abstract void disconnectFromVpn();

    public abstract void checkRemainingTraffic();

    public abstract void connectToVpn();

    public abstract void isConnected(com.anchorfree.vpnsdk.callbacks.Callback<Boolean> callback);


    /**
     * Named private preferences file; onCreate reads its connection settings from a different
     * file, "bookmark_list".
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the layout is drawn full-screen from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        preference = new Preference(UIActivity.this);
        SharedPreferences preferences = getSharedPreferences("bookmark_list", MODE_PRIVATE);
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        networkAds = new NetworkAds(this);

        // A missing BASE_HOST gives the client an empty base URL.
        carrierId = preferences.getString("BASE_CARRIER_ID", "YOUR_CARRIER_ID");
        ClientInfo clientInfo = ClientInfo.newBuilder()
                .baseUrl(preferences.getString("BASE_HOST", ""))
                .carrierId(carrierId)
                .build();


        // Transports are listed in this order: Hydra, then OpenVPN over TCP, then over UDP. They
        // are registered with the SDK before getInstance builds the client.
        List<TransportConfig> transportConfigList = new ArrayList<>();
        transportConfigList.add(HydraTransportConfig.create());
        transportConfigList.add(OpenVpnTransportConfig.tcp());
        transportConfigList.add(OpenVpnTransportConfig.udp());

        UnifiedSDK.update(transportConfigList, CompletableCallback.EMPTY);
        unifiedSDK = UnifiedSDK.getInstance(clientInfo, UnifiedSDKConfig.newBuilder()
                .idfaEnabled(false)
                .build());

        // Runs after adView and networkAds are assigned, because its state callback may load the
        // banner with them.
        bind_ids();
        hud = KProgressHUD.create(UIActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Ads Loading").setDetailsLabel("Please Wait").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5F);

        // Subclass login runs first. The premium flag is then set to true on every launch, and the
        // IP lookup starts once server_ip is bound.
        loginToVpn();
        preference.setBooleanpreference("primium_state", true);
        getip();

    }

    /**
     * Writes the same "primium_state" flag that onCreate already sets to true.
     */
    public void unlock() {
        preference.setBooleanpreference("primium_state", true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending refresh and still redraws once, so the screen shows the state at the
        // moment of pausing.
        stopUIUpdateTask();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The periodic refresh restarts only when the subclass reports a live connection; a failed
        // query leaves it stopped.
        isConnected(new com.anchorfree.vpnsdk.callbacks.Callback<Boolean>() {
            @Override
            public void success(Boolean connected) {
                if (connected)
                    startUIUpdateTask();
            }

            @Override
            public void failure(VpnException e) {

            }
        });

    }

    @Override
    public void setTitle(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }


    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removing any pending run before posting keeps a single refresh chain, so repeated calls
     * don't stack several 10-second loops.
     */
    public void startUIUpdateTask() {
        stopUIUpdateTask();
        mUIHandler.post(mUIUpdateRunnable);
    }

    public void stopUIUpdateTask() {
        mUIHandler.removeCallbacks(mUIUpdateRunnable);
        updateUI("aa");
    }

    /**
     * Only limited plans are processed; an unlimited response returns without doing anything.
     */
    public void updateRemainingTraffic(RemainingTraffic remainingTrafficResponse) {
        if (!remainingTrafficResponse.isUnlimited()) {
            Converter.megabyteCount(remainingTrafficResponse.getTrafficUsed());
            Converter.megabyteCount(remainingTrafficResponse.getTrafficLimit());
        }
    }

    /**
     * outBytes feeds the upload field and inBytes the download field, both formatted with
     * humanReadableByteCountOld.
     */
    public void updateTrafficStats(long outBytes, long inBytes) {
        uploading_speed_textview.setText(Converter.humanReadableByteCountOld(outBytes, false));
        downloading_speed_textview.setText(Converter.humanReadableByteCountOld(inBytes, false));
    }


    /**
     * When connected, shows a confirmation dialog: cancel only dismisses it, while disconnect
     * shows an interstitial, then dismisses and calls disconnectFromVpn. When not connected, an
     * interstitial runs before connectToVpn. A failed state query does nothing.
     */
    public void onConnectBtnClick(View view) {
        next = true;
        isConnected(new com.anchorfree.vpnsdk.callbacks.Callback<Boolean>() {
            @Override
            public void success(Boolean isConnected) {


                if (isConnected) {

                    dialog = new Dialog(UIActivity.this);


                    LayoutInflater layoutInflater = getLayoutInflater();
                    View dialog_view = layoutInflater.inflate(R.layout.disconnect_dialog, null);
                    dialog.setContentView(dialog_view);
                    ImageView gif = dialog_view.findViewById(R.id.gif);
                    // The disconnect animation is a GIF drawable, so it is loaded through Glide's
                    // asGif rather than setImageResource.
                    Glide.with(UIActivity.this).asGif().load(R.drawable.disconeect).into(gif);
                    TextView cancel = dialog_view.findViewById(R.id.cancel);
                    cancel.setOnClickListener(view1 -> dialog.dismiss());

                    TextView disconnect = dialog_view.findViewById(R.id.disconnect);
                    disconnect.setOnClickListener(view12 -> networkAds.inter(() -> {
                        dialog.dismiss();
                        disconnectFromVpn();
                    }));

                    dialog.show();


                } else {
                    networkAds.inter(UIActivity.this::connectToVpn);
                }
            }

            @Override
            public void failure(VpnException e) {

            }
        });

    }

    /**
     * Starts two independent async queries. The SDK state drives the status text, icon, speed
     * fields and flag. getCurrentServer then resets the flag to the globe and applies the selected
     * country's flag again. Nothing here orders the two callbacks, so the flag shown comes from
     * whichever finishes last. The argument is logged only on a connect transition.
     */
    public void updateUI(String from) {
        UnifiedSDK.getVpnState(new com.anchorfree.vpnsdk.callbacks.Callback<VPNState>() {
            @Override
            public void success(VPNState state) {
                switch (state) {
                    case CONNECTED:
                        {
                            Log.e(TAG, "success: CONNECTED");

                            Log.i("SELECTED_COUNTRY","updateUI"+ preference.getStringpreference("selected_country"));
                            try {

                                // On each connected refresh, adViewone is destroyed if it has been
                                // set.
                                if (adViewone!=null)
                                    adViewone.destroy();
                                // The flag resource is resolved by name. For example, a stored
                                // "US" becomes "drawable/us" and is looked up in this package;
                                // getIdentifier returns 0 when no drawable has that name.
                                if (!preference.getStringpreference("selected_country").trim().equals("")) {
                                    StringBuilder combined_country_code=new StringBuilder();
                                    combined_country_code.append("drawable/");
                                    combined_country_code.append(preference.getStringpreference("selected_country").toLowerCase());

                                    Log.i("SELECTED_COUNTRY","updateUI"+ combined_country_code.toString());
                                    int drawableResourceId2 = getResources().getIdentifier(String.valueOf(combined_country_code), null, getPackageName());
                                    country_flag_second.setImageResource(drawableResourceId2);

                                    Log.d("ImageTwo", "success: " + drawableResourceId2);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Animates the power icon and logs the caller only on the first
                            // connected refresh after another state.
                            if (!connected) {
                                Log.e("my_log", "updateUI  : " + from);
                                connected = true;
                                animate(img_connect, Onconnect, 0, false);
                            }
                            connectionStateTextView.setText("Status : Connected");
                            break;
                        }
                    case IDLE:{
                        Log.e(TAG, "success: IDLE");
                        connectionStateTextView.setText("Status : Disconnected");
                        uploading_speed_textview.setText("0.0 KIB");
                        downloading_speed_textview.setText("0.0 KIB");
                        // On idle, the address is fetched again, so the screen shows the device's
                        // own IP rather than the tunnel's.
                        getip();

                        // Clearing selected_country only on the connected-to-idle transition means
                        // a country chosen while idle survives idle refreshes until a connection
                        // ends.
                        if (connected) {
                            connected = false;
                            animate(img_connect, Ondisconnect, 0, false);

                            preference.setStringpreference("selected_country", "");
                        }
                        country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_earth));
                        selectedServerTextView.setText(R.string.select_country);
                        break;
                    }
                    // All three connecting phases share one branch: a loading animation through
                    // Glide, the "Searching..." status, and the showConnectProgress hook.
                    case CONNECTING_PERMISSIONS:
                    case CONNECTING_CREDENTIALS:
                    case CONNECTING_VPN:{

                        Log.e(TAG, "success: CONNECTING_PERMISSIONS");
                        Glide.with(UIActivity.this).load(R.drawable.connect).into(img_connect);
                        connectionStateTextView.setText("Status : Searching...");
                        country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_earth));
                        selectedServerTextView.setText(R.string.select_country);
                        showConnectProgress();
                        break;
                    }
                    case PAUSED:{
                        Log.e(TAG, "success: PAUSED");
                        country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_earth));
                        selectedServerTextView.setText(R.string.select_country);
                        break;
                    }
                }
            }

            @Override
            public void failure(VpnException e) {
                country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_earth));
                selectedServerTextView.setText(R.string.select_country);
            }
        });

        getCurrentServer(new com.anchorfree.vpnsdk.callbacks.Callback<String>() {
            @Override
            public void success(String server) {
                // The redraw is wrapped in runOnUiThread because this callback may not arrive on
                // the UI thread.
                runOnUiThread(() -> {

                    country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_earth));
                    selectedServerTextView.setText(R.string.select_country);
                    if (!preference.getStringpreference("selected_country").trim().equals("")) {
                        StringBuilder combined_country_code_two = new StringBuilder();
                        combined_country_code_two.append(preference.getStringpreference("selected_country").toLowerCase());
                        Log.i("SELECTED_COUNTRY","getCurrentServer"+ combined_country_code_two.toString());
                        // Here the bare code is passed with the type "drawable", which resolves
                        // the same resource as the "drawable/" prefix form used above.
                        int drawableResourceId = getResources().getIdentifier(combined_country_code_two.toString(), "drawable", getPackageName());

                        country_flag_second.setImageResource(drawableResourceId);
                        Log.d("Imageone", "success: " + drawableResourceId);
                    }


                });
            }

            @Override
            public void failure(VpnException e) {
                country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_earth));
                selectedServerTextView.setText(R.string.select_country);
            }
        });
    }




    /**
     * Empty hook called on every connecting-state refresh; a subclass can override it to show
     * progress.
     */
    public void showConnectProgress() {

    }

}
