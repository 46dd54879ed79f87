/*
 * Holds one state or province entry that Gson fills from JSON, with a completeness check.
 */
package com.normebex.framework.http.data.tracking.location

import com.google.gson.annotations.SerializedName

/**
 * @Description: 州省数据
 */
data class RegionData(
    @SerializedName("state_id")
    val stateId: String?,
    @SerializedName("country_id")
    val countryId: String?,
    @SerializedName("state_name")
    val stateName: String?,
    @SerializedName("state_code")
    val stateCode: String?
) {
    /**
     * False if any of the four strings is null or empty, so a state whose state_code comes back as
     * "" is rejected.
     */
    fun isValid(): Boolean {
        if (stateId.isNullOrEmpty()
            || countryId.isNullOrEmpty()
            || stateName.isNullOrEmpty()
            || stateCode.isNullOrEmpty()
        ) {
            return false
        }
        return true
    }
}
