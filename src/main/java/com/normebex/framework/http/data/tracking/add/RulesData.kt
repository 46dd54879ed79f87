/*
 * Gson model whose "rules" key arrives as one nullable string, not a list.
 */
package com.normebex.framework.http.data.tracking.add

import com.google.gson.annotations.SerializedName

data class RulesData(
    @SerializedName("rules")
    val rules: String?
)
