// Stand-in for the VPN SDK, which is not served: one server location, by its country code.
package com.anchorfree.partner.api.data;

public class Country {
    private String country;

    public String getCountry() {
        return country;
    }
}
