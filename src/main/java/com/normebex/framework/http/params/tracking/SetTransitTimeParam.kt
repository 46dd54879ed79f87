/*
 * Gson body that wraps a destination country and state under transit_time, reusing the nested
 * types of UpdateDestinationParam.
 */
package com.normebex.framework.http.params.tracking

import com.google.gson.annotations.SerializedName

data class SetTransitTimeParam(@SerializedName("transit_time") val transitTime: UpdateDestinationParam.DestinationParam) {

    companion object {
        /**
         * Builds transit_time.destination_address with country_id and state_id, and a null state
         * stays null rather than taking the empty-string default.
         */
        fun createParam(countryId: String, state: String?): SetTransitTimeParam {
            return SetTransitTimeParam(
                UpdateDestinationParam.DestinationParam(
                    UpdateDestinationParam.DestinationParam.AddressParam(
                        countryId,
                        state
                    )
                )
            )
        }
    }
}
