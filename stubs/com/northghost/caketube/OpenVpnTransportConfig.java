// Stand-in for the VPN SDK, which is not served: the OpenVPN transport over TCP or UDP.
package com.northghost.caketube;

import com.anchorfree.sdk.TransportConfig;

public class OpenVpnTransportConfig extends TransportConfig {
    public static OpenVpnTransportConfig tcp() {
        return new OpenVpnTransportConfig();
    }

    /**
     * Identical to tcp here, whereas the SDK's transports differ.
     */
    public static OpenVpnTransportConfig udp() {
        return new OpenVpnTransportConfig();
    }
}
