// Stand-in for the VPN SDK, which is not served: hears the bytes sent and received since the start.
package com.anchorfree.vpnsdk.callbacks;

public interface TrafficListener {
    void onTrafficUpdate(long bytesTx, long bytesRx);
}
