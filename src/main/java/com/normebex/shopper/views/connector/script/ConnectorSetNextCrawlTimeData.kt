/*
 * Carries a platform name and a next crawl time for the script bridge; the time is held as a
 * string, not a number.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorSetNextCrawlTimeData(
    @SerializedName("platform_name")
    val platformName: String? = null,
    @SerializedName("time_stamp")
    val timeStampStr: String? = null
) : ScriptData
