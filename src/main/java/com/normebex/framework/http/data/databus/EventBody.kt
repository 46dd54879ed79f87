/*
 * Holds one event for Gson serialization: an EventMeta under the key meta, plus arbitrary values
 * under data.
 */
package com.normebex.framework.http.data.databus

import com.google.gson.annotations.SerializedName

class EventBody(
    @SerializedName("meta")
    var meta: EventMeta,
    @SerializedName("data")
    var data: Map<String, Any?>
) {

    companion object {
        fun create(
            meta: EventMeta,
            data: Map<String, Any?>
        ): EventBody {
            return EventBody(meta, data)
        }
    }
}
