/*
 * Carries the firebase part of a reported event as two nullable maps, read from the common_map and
 * event_map keys.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorReportEventFirebaseData(
    @SerializedName("common_map")
    val commonMap: Map<String, Any>? = null,
    @SerializedName("event_map")
    var eventMap: Map<String, Any>? = null
) : ScriptData
