/*
 * Describes an event for Gson with nullable event and type strings and a Long timestamp.
 */
package com.normebex.framework.http.data.databus

import com.google.gson.annotations.SerializedName

class EventMeta(
    @SerializedName("event")
    var event: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("timestamp")
    var timestamp: Long
) {
    /**
     * A null event or type is printed as the text null, still inside the quotes.
     */
    override fun toString(): String {
        return "EventMeta{" +
                "event='" + event + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", timestamp=" + timestamp +
                '}'.toString()
    }
}
