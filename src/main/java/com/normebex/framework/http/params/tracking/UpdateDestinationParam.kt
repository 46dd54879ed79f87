/*
 * Gson body that sets a tracking record's destination under custom_fields.destination_address as
 * country and state ids. The companion factory builds the whole nesting from plain strings, and
 * SetTransitTimeParam reuses the inner types.
 */
package com.normebex.framework.http.params.tracking

import com.google.gson.annotations.SerializedName

data class UpdateDestinationParam(
    @SerializedName("tracking_id")
    val trackingId: String,
    @SerializedName("custom_fields")
    val fields: DestinationParam
) {

    companion object {
        /**
         * State is passed through as given, so a null state stays null here.
         */
        fun createParam(trackingId: String, countryId: String, state: String?): UpdateDestinationParam {
            return UpdateDestinationParam(
                trackingId,
                DestinationParam(
                    DestinationParam.AddressParam(
                        countryId,
                        state
                    )
                )
            )
        }
    }

    data class DestinationParam(
        @SerializedName("destination_address") val address: AddressParam
    ) {
        data class AddressParam(
            @SerializedName("country_id") val countryId: String,
            @SerializedName("state_id") val stateId: String? = ""
        )
    }
}
