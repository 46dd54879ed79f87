/*
 * Carries the databus part of a reported event as an event type and a map of event values, both
 * nullable.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorReportEventDataBusData(
    @SerializedName("event_type")
    val eventType: String? = null,
    @SerializedName("event_map")
    var eventMap: Map<String, Any>? = null
) : ScriptData
