/*
 * Response wrapper that holds a single courier object read from the JSON "courier" key.
 */
package com.normebex.framework.http.data.tracking.courier

import com.google.gson.annotations.SerializedName

data class CourierDetailData(
    @SerializedName("courier")
    val courier: CourierData
)
