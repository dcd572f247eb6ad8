// Stand-in for the VPN SDK, which is not served: the SDK's settings.
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    private boolean idfaEnabled = true;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final UnifiedSDKConfig config = new UnifiedSDKConfig();

        public Builder idfaEnabled(boolean enabled) {
            config.idfaEnabled = enabled;
            return this;
        }

        public UnifiedSDKConfig build() {
            return config;
        }
    }
}
