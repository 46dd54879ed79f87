package com.normebex.framework.http.data.tracking.location

import com.google.gson.annotations.SerializedName

/**
 * @Description: 国家列表结果
 */
data class CountryListResult(
    //国家列表
    @SerializedName("countries")
    val countries: List<CountryData>?
)
