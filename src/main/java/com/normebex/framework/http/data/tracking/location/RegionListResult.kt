package com.normebex.framework.http.data.tracking.location

import com.google.gson.annotations.SerializedName

/**
 * @Description: 州省列表结果
 */
data class RegionListResult(
    // 州省列表
    @SerializedName("states")
    val states: List<RegionData>?
)
