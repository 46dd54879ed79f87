/*
 * Carries an optional title and message for a dialog request over the script bridge, both
 * defaulting to null.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class CommonShowDialogData constructor(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null
) : ScriptData
