/*
 * Shows the VPN server countries fetched from the SDK backend and hands the one the user taps back
 * to the calling activity as a result. onCreate sets up the layout, a native ad, a VPN-state log,
 * the list views and the adapter, then calls loadServers. loadServers shows the spinner in place
 * of the list, then swaps them back when the backend countries call answers. A tap in the adapter
 * goes through regionChooserInterface, which packs the choice into the result and closes the
 * screen.
 */
package free.vpn.siphon.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import free.vpn.siphon.NetworkAds;
import free.vpn.siphon.R;

public class ServerActivity extends AppCompatActivity {
    KProgressHUD hud;
    public RecyclerView regionsRecyclerView;
    public ProgressBar regionsProgressBar;

    private LocationListAdapter regionAdapter;
    private RegionChooserInterface regionChooserInterface;
    NetworkAds networkAds;

    /**
     * Undoes showProgress; GONE drops the spinner from layout entirely, while the list is made
     * visible again.
     */
    private void hideProgress() {
        regionsProgressBar.setVisibility(View.GONE);
        regionsRecyclerView.setVisibility(View.VISIBLE);
    }

    private void loadServers() {
        showProgress();
        UnifiedSDK.getInstance().getBackend().countries(new Callback<AvailableCountries>() {
            @Override
            public void success(@NonNull final AvailableCountries availableCountries) {
                hideProgress();
                // Replaces the adapter's contents with the countries returned by the backend.
                regionAdapter.setRegions(availableCountries.getCountries());
            }

            @Override
            public void failure(@NonNull VpnException e) {
                // The spinner is cleared on failure too, so the list reappears holding whatever it
                // had before, which is nothing on the first load; a toast tells why.
                hideProgress();
                Toast.makeText(ServerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * INVISIBLE hides the list but keeps its layout space, so the screen does not reflow while the
     * spinner shows.
     */
    private void showProgress() {
        regionsProgressBar.setVisibility(View.VISIBLE);
        regionsRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Lets the adapter's click handler reach the activity's result logic without the adapter
     * building intents itself.
     */
    public interface RegionChooserInterface {
        public void onRegionSelected(CountryData countryData);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_server);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Fetching Server List..")
                .setDetailsLabel("Please Wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        FrameLayout nativcontainer = this.findViewById(R.id.native_ad_container2);
        networkAds = new NetworkAds(this);
        networkAds.nativAds(nativcontainer);
        // The state is only logged: IDLE and CONNECTED get their own lines, any other state
        // matches no case, and a failure just prints the stack trace.
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                Log.i("StartActivitysuccess", "success" + vpnState.toString());
                switch (vpnState){
                    case IDLE: {
                        Log.e(UIActivity.TAG, "success: IDLE");
                        break;
                    }
                    case CONNECTED:{
                        Log.e("StartActivitysuccess", "success: CONNECTED");
                        break;
                    }
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
                e.printStackTrace();
            }
        });
        // These must be found before loadServers runs, since showProgress and hideProgress
        // dereference both views.
        regionsRecyclerView = findViewById(R.id.regions_recycler_view);
        regionsProgressBar = findViewById(R.id.regions_progress);


        // Result contract: the intent extra "Bundle" holds a Bundle whose "Country_data" string is
        // the Gson JSON of the chosen CountryData, so the caller must read both keys and parse the
        // JSON. setResult comes before finish so the result is delivered when the screen closes.
        regionChooserInterface = countryData -> {
            Log.d("onRegionSelected", "onRegionSelected");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String data = new Gson().toJson(countryData);
            bundle.putString("Country_data", data);
            intent.putExtra("Bundle", bundle);
            setResult(RESULT_OK, intent);
            finish();
        };

        // Tells RecyclerView that item changes never resize the view itself, so it can skip
        // relayout of the whole list.
        regionsRecyclerView.setHasFixedSize(true);

        regionsRecyclerView.setLayoutManager(
                new LinearLayoutManager(
                        this
                )
        );

        // The click lambda reads regionChooserInterface when a row is tapped, so it relies on that
        // field being assigned before the list shows any rows, as it is above.
        regionAdapter = new LocationListAdapter(data -> {
            regionChooserInterface.onRegionSelected(data);
        }, ServerActivity.this);
        regionsRecyclerView.setAdapter(regionAdapter);
        // Runs last because its success path calls regionAdapter.setRegions, which needs the
        // adapter created and attached first.
        loadServers();

    }

}
