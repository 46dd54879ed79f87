/*
 * Carries the text for a toast request over the script bridge; the text defaults to null.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class CommonShowToastData constructor(
    @SerializedName("text")
    val text: String? = null,
) : ScriptData
