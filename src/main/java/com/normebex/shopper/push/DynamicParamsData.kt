package com.normebex.shopper.push

import android.net.Uri

/**
 * The order parameters of a dynamic link (organization, app key, order, shop and platform) with
 * the link itself as the utm parameters.
 */
data class DynamicParamsData(
    val organizationId: String?,
    val appKey: String?,
    val orderId: String?,
    val orderNum: String?,
    val shopOrigin: String?,
    val platform: String?,
    val sid: String?,
    val utmParams: Uri?
)
