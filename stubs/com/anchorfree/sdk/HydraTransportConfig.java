// Stand-in for the VPN SDK, which is not served: the Hydra transport.
package com.anchorfree.sdk;

public class HydraTransportConfig extends TransportConfig {
    public static HydraTransportConfig create() {
        return new HydraTransportConfig();
    }
}
