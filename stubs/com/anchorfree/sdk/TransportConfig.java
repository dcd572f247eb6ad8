// Stand-in for the VPN SDK, which is not served: a way of carrying the tunnel.
package com.anchorfree.sdk;

public abstract class TransportConfig {
}
