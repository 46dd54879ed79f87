/*
 * Hybrid payload holding a base64-encoded regex and a copy button title, both nullable.
 */
package com.normebex.shopper.views.hybrid.model

import app.hybrid.state.HybridData
import com.google.gson.annotations.SerializedName

data class SendRegexData(
    @SerializedName("regex_base_64") val regex_by_base64: String?,
    @SerializedName("copy_button_title") val copyButtonTitle: String?,
) : HybridData
