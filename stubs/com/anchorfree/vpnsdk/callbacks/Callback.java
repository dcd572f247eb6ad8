// Stand-in for the VPN SDK, which is not served: an answer that comes back later.
package com.anchorfree.vpnsdk.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface Callback<T> {
    void success(@NonNull T t);

    void failure(@NonNull VpnException e);
}
