/*
 * Carries one ZIP code lookup result, with Gson mapping zip_code, city_name and state_name onto
 * nullable strings.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

data class SearchZipCodeData(
    @SerializedName("zip_code")
    val zipCode: String?,
    @SerializedName("city_name")
    val cityName: String?,
    @SerializedName("state_name")
    val stateName: String?
)
