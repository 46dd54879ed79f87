/*
 * Receives a result parsed by Gson that splits index values into failed and successful lists under
 * snake_case keys.
 */
package com.normebex.framework.http.data.databus

import com.google.gson.annotations.SerializedName

class EventResult {

    /**
     * Stays null rather than empty when the JSON omits the key.
     */
    @SerializedName("failed_indexes")
    var failedIndexes: List<Long>? = null

    @SerializedName("success_indexes")
    var successIndexes: List<Long>? = null

    override fun toString(): String {
        return "EventResult{" +
                "failedIndexes=" + failedIndexes +
                ", successIndexes=" + successIndexes +
                '}'
    }
}
