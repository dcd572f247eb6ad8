// Stand-in for the VPN SDK, which is not served: a call that the SDK or its backend refused.
package com.anchorfree.vpnsdk.exceptions;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }
}
