/*
 * Gson-mapped pairing of a suggested courier tracking id with its courier data; both constructor
 * arguments default to null, so either can be left out when the object is built in Kotlin.
 */
package com.normebex.framework.http.data.tracking.detail

import com.google.gson.annotations.SerializedName
import com.normebex.framework.http.data.tracking.courier.CourierData

data class SuggestionCourierTrackingData(
        @SerializedName("suggestion_courier_tracking_id")
        val suggestionCourierTrackId: String? = null,

        @SerializedName("courier")
        val courierData: CourierData? = null
)
