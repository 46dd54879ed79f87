package com.normebex.framework.http.data.tracking.detail;

import com.google.gson.annotations.SerializedName;

/**
 * Origin or destination of a transit-time estimate.
 */
public class TransitAddressData {
    @SerializedName("country_iso3")
    private String countryIso3;
    @SerializedName("state")
    private String state;
    @SerializedName("city")
    private String city;
    @SerializedName("postal_code")
    private String postalCode;

    public String getCountryIso3() {
        return countryIso3;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
