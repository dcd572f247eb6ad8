// Stand-in for the VPN SDK, which is not served: the backend's list of server locations.
package com.anchorfree.partner.api.response;

import com.anchorfree.partner.api.data.Country;

import java.util.List;

public class AvailableCountries {
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
