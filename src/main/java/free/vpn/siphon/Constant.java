/*
 * A single shared constant, read by the splash screen and by the tests.
 */
package free.vpn.siphon;

public class Constant {
    /** The VPN backend's base URL, which the splash stores as BASE_HOST. */
    public static final String Basedata = "https://vpn-backend.example/";
}
