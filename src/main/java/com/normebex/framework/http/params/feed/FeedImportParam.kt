/*
 * Builds the body for importing an item into the feed, tagged by a scene string that names which
 * of two nested payloads is filled. Each companion factory sets the scene, fills the matching
 * payload, leaves the other null, and attaches UTM values that UtmParamsHelper extracts from a
 * Uri.
 */
package com.normebex.framework.http.params.feed

import android.net.Uri

import com.google.gson.annotations.SerializedName

import com.normebex.framework.http.params.helper.UtmParamsHelper
import com.normebex.framework.http.params.tracking.CreateTrackingByCommerceParams

data class FeedImportParam(
    @SerializedName("scene")
    val scene: String? = null,
    @SerializedName("e_commerce")
    val createTrackingByCommerceParams: CreateTrackingByCommerceParams? = null,
    @SerializedName("tracking_page")
    val createTrackingByTrackingPageParam: CreateTrackingByTrackingPageParam? = null,
    @SerializedName("utm")
    val utmParams: Map<String, String>? = null
) {
    companion object {
        fun buildFeedImportParamForCommerceParams(
            trackingNumber: String?,
            courierSlug: String?,
            orderNumber: String?,
            orderId: String?,
            productName: String?,
            productUrl: String?,
            productImage: String?,
            uri: Uri?
        ): FeedImportParam {
            // Field mapping is delegated to CreateTrackingByCommerceParams, and the nullable
            // arguments are handed to that builder as they are.
            val createTrackingByCommerceParams = CreateTrackingByCommerceParams.buildTrackingByCommerceParams(
                trackingNumber, courierSlug, orderNumber, orderId,
                productName, productUrl, productImage
            )
            val paramsMap = UtmParamsHelper.buildUTMParamMap(uri)
            // The scene e_commerce matches the key of the filled payload, while the tracking_page
            // payload stays null.
            return FeedImportParam(
                "e_commerce", createTrackingByCommerceParams,
                null, paramsMap
            )
        }

        fun buildFeedImportParamForTrackingPageParams(
            url: String,
            deepLinkUri: Uri
        ): FeedImportParam {
            val createTrackingByTrackingPageParam = CreateTrackingByTrackingPageParam(url)
            // Unlike the commerce builder, this one requires both the url and the deep link Uri to
            // be non-null.
            val paramsMap = UtmParamsHelper.buildUTMParamMap(deepLinkUri)
            return FeedImportParam(
                "tracking_page",
                null,
                createTrackingByTrackingPageParam,
                paramsMap
            )
        }
    }
}
