/*
 * Pairs a country record with ad and pro flags, so list rows carry display state the country type
 * lacks.
 */
package free.vpn.siphon.vpn;

import com.anchorfree.partner.api.data.Country;

public class CountryData {
    /**
     * The location adapter maps true to view type 1 and false to 0.
     */
    public boolean is_ad = false;
    private boolean pro = false;
    private Country countryvalue;

    public Country getCountryvalue() {
        return countryvalue;
    }

    public boolean isIs_ad() {
        return is_ad;
    }

    public void setIs_ad(boolean is_ad) {
        this.is_ad = is_ad;
    }

    public boolean isPro() {
        return pro;
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

    public void setCountryvalue(Country countryvalue) {
        this.countryvalue = countryvalue;
    }
}
