package com.normebex.framework.http.data.tracking.detail;

import com.google.gson.annotations.SerializedName;

/**
 * Origin or destination of a transit-time estimate: the country and state, by id and by name, as
 * SaveDestinationCoroutine stores them.
 */
public class TransitAddressData {
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("state_id")
    private String stateId;
    @SerializedName("state_name")
    private String stateName;

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
