/*
 * Holds one country entry that Gson fills from snake_case JSON keys, with a completeness check.
 */
package com.normebex.framework.http.data.tracking.location

import com.google.gson.annotations.SerializedName

/**
 * @Description: 国家数据
 */
data class CountryData(
    @SerializedName("country_id")
    val countryId: String?,
    @SerializedName("country_iso2")
    val countryISO2: String?,
    @SerializedName("country_iso3")
    val countryISO3: String?,
    @SerializedName("country_name")
    val countryName: String?,
    @SerializedName("has_states")
    val hasStates: Boolean?
) {
    /**
     * False if the id, either ISO code or the name is null or empty; hasStates is not checked, so
     * a null there still passes.
     */
    fun isValid(): Boolean {
        if (countryId.isNullOrEmpty()
            || countryISO2.isNullOrEmpty()
            || countryISO3.isNullOrEmpty()
            || countryName.isNullOrEmpty()
        ) {
            return false
        }
        return true
    }

}
