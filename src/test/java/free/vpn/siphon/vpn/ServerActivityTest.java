/*
 * Robolectric tests of the country list that MainActivity's country selector opens. openServers
 * clicks the selector, takes the started activity and drains the main looper, and row finds a
 * shown row by its title. The cases cover a listed backend, a refused list, and a chosen country
 * that returns as an activity result into MainActivity's saved choice, its flag and the next VPN
 * start.
 */
package free.vpn.siphon.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;

import free.vpn.siphon.App;
import free.vpn.siphon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {
    @Before
    public void reset() {
        App.reset();
    }

    static ServerActivity openServers(MainActivity main) {
        main.sel_country.performClick();
        ServerActivity servers = (ServerActivity) App.next(main);
        // Runs the tasks queued on the main looper, so the assertions see the screen after that
        // work rather than before it.
        shadowOf(Looper.getMainLooper()).idle();
        return servers;
    }

    static View row(ServerActivity servers, String name) {
        // Only rows that are laid out count as children, so a title lower in the list than the
        // screen shows is not found.
        for (int i = 0; i < servers.regionsRecyclerView.getChildCount(); i++) {
            View row = servers.regionsRecyclerView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.region_title)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsBackendCountriesByName() {
        ServerActivity servers = openServers(App.openMain());
        assertEquals(View.GONE, servers.regionsProgressBar.getVisibility());
        // Must equal the number of entries in countries.json, which the stub's Backend.countries
        // reads.
        assertEquals(10, servers.regionsRecyclerView.getAdapter().getItemCount());
        row(servers, "Germany");
        row(servers, "United States");
    }

    @Test
    public void refusedListHidesProgressAndStaysEmpty() {
        MainActivity main = App.openMain();
        // A client with no backend address or carrier id clears the stub's sign-in, so countries
        // fails and any new login is refused.
        UnifiedSDK.getInstance(ClientInfo.newBuilder().build(), UnifiedSDKConfig.newBuilder().build());
        ServerActivity servers = openServers(main);
        assertEquals(View.GONE, servers.regionsProgressBar.getVisibility());
        assertEquals(0, servers.regionsRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void chosenCountryReturnsToMainScreenAndNextConnection() {
        MainActivity main = App.openMain();
        ServerActivity servers = openServers(main);
        row(servers, "Germany").performClick();
        assertTrue(servers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(servers).getResultCode());
        Intent result = shadowOf(servers).getResultIntent();
        assertTrue(result.getBundleExtra("Bundle").getString("Country_data").contains("\"country\":\"DE\""));

        // Delivers the result to MainActivity as the answer to the request that started servers.
        shadowOf(main).receiveResult(servers.getIntent(), Activity.RESULT_OK, result);
        assertEquals("DE", main.preference.getStringpreference("selected_country"));
        assertEquals(R.drawable.de, MainActivityTest.drawableOf(main.country_flag_second));
        MainActivityTest.connect(main);
        assertEquals("DE", MainActivityTest.answer(UnifiedSDK.getInstance().getVPN()::getCountry));
    }
}
