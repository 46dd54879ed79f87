package com.normebex.framework.http.data.tracking.detail

import com.google.gson.annotations.SerializedName

/**
 * @Description: 跟踪详情
 */
data class FeedDetailByTrackingNumber(
    //跟踪数据
    @SerializedName("feed")
    val feedDetailData: FeedDetailData? = null
)
