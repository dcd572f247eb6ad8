/*
 * Gson sets ip by reflection from the JSON key of the same name, leaving it null when that key is
 * absent.
 */
package free.vpn.siphon.vpn.ipaddressapi;

/** The public address service's answer, {"ip":"..."}. */
public class ApiResponse {
    private String ip;

    public String getIp() {
        return ip;
    }
}
