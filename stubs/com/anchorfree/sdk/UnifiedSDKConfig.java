// Stand-in for the VPN SDK, which is not served: the SDK's settings, of which the stand-in uses none.
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder idfaEnabled(boolean enabled) {
            return this;
        }

        public UnifiedSDKConfig build() {
            return new UnifiedSDKConfig();
        }
    }
}
