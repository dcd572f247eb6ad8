/*
 * Tests the login dialog opened from the main screen's menu. It shows the stored host URL and
 * carrier id, and saving new ones writes them to UIActivity.getPrefs and signs the client in
 * again. An empty host leaves the client signed out with an "Unknown client" message.
 */
package free.vpn.siphon.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;

import free.vpn.siphon.App;
import free.vpn.siphon.Constant;
import free.vpn.siphon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    @Before
    public void reset() {
        App.reset();
    }

    static LoginDialog openDialog(MainActivity main) {
        main.findViewById(R.id.imgmenu).performClick();
        // Showing a DialogFragment commits a fragment transaction, which runs only when the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Found by the tag MainActivity gives it, the simple class name.
        return (LoginDialog) main.getSupportFragmentManager().findFragmentByTag("LoginDialog");
    }

    static void logIn(LoginDialog dialog, String host, String carrier) {
        dialog.hostUrlEditText.setText(host);
        dialog.carrierIdEditText.setText(carrier);
        // The button is looked up in the dialog's window, where its layout lives.
        dialog.getDialog().findViewById(R.id.login_btn).performClick();
        // Lets the sign-in callbacks and the dismissal run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsSettingsAndSignsInAgainWithNewOnes() {
        MainActivity main = App.openMain();
        LoginDialog dialog = openDialog(main);
        assertEquals(Constant.Basedata, dialog.hostUrlEditText.getText().toString());
        assertEquals("YOUR_CARRIER_ID", dialog.carrierIdEditText.getText().toString());

        UnifiedSDK.getInstance(ClientInfo.newBuilder().build(), UnifiedSDKConfig.newBuilder().build());
        logIn(dialog, "https://other.example/", "carrier2");
        SharedPreferences stored = UIActivity.getPrefs(main);
        assertEquals("https://other.example/", stored.getString("com.northghost.afvclient.STORED_HOST_KEY", null));
        assertEquals("carrier2", stored.getString("com.northghost.afvclient.CARRIER_ID_KEY", null));
        // isLoggedIn answers synchronously here, which answer relies on.
        assertTrue(MainActivityTest.answer(main::isLoggedIn));
        // A successful login dismisses the dialog and removes its fragment.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("LoginDialog"));

        dialog = openDialog(main);
        // Reopening shows the values just saved, not the splash defaults.
        assertEquals("https://other.example/", dialog.hostUrlEditText.getText().toString());
        assertEquals("carrier2", dialog.carrierIdEditText.getText().toString());
    }

    @Test
    public void emptyHostLeavesClientSignedOut() {
        MainActivity main = App.openMain();
        logIn(openDialog(main), "", "carrier2");
        // The answer is false rather than null, so the check itself succeeded and only the sign-in
        // failed.
        assertFalse(MainActivityTest.answer(main::isLoggedIn));
        assertEquals("Unknown client", ShadowToast.getTextOfLatestToast());
    }
}
