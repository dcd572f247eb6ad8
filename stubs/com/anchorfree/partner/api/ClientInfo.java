// Stand-in for the VPN SDK, which is not served: the backend's address and the carrier that signs in.
package com.anchorfree.partner.api;

public class ClientInfo {
    private String baseUrl = "";
    private String carrierId = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public static class Builder {
        private final ClientInfo info = new ClientInfo();

        public Builder baseUrl(String baseUrl) {
            info.baseUrl = baseUrl;
            return this;
        }

        public Builder carrierId(String carrierId) {
            info.carrierId = carrierId;
            return this;
        }

        public ClientInfo build() {
            return info;
        }
    }
}
