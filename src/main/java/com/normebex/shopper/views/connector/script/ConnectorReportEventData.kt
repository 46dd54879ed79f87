/*
 * Carries an event name with optional payloads for two reporting targets, each a nested ScriptData
 * read from the databus and firebase JSON keys.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorReportEventData(
    @SerializedName("event_name")
    val eventName: String? = null,
    @SerializedName("databus")
    var dataBus: ConnectorReportEventDataBusData? = null,
    @SerializedName("firebase")
    var firebase: ConnectorReportEventFirebaseData? = null
) : ScriptData
