/*
 * One tracking-number rule from JSON; every field is nullable and defaults to null, so it can be
 * built without arguments.
 */
package com.normebex.framework.http.data.tracking

import com.google.gson.annotations.SerializedName

data class TrackingNumberRuleData(
    @SerializedName("rule_id")
    val ruleId: String? = null,

    @SerializedName("rule_type")
    val ruleType: String? = null,

    @SerializedName("match_regex")
    val matchRegex: String? = null
)
