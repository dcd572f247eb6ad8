// Stand-in for the VPN SDK, which is not served: the end of a call that answers nothing.
package com.anchorfree.vpnsdk.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface CompletableCallback {
    CompletableCallback EMPTY = new CompletableCallback() {
        @Override
        public void complete() {
        }

        @Override
        public void error(@NonNull VpnException e) {
        }
    };

    void complete();

    void error(@NonNull VpnException e);
}
