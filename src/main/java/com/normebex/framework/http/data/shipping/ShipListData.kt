/*
 * Wraps one list of shipments together with two offsets from the response.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

/**
 * Only shipmentList has a default (null); both offsets must be passed when built in code.
 */
data class ShipListData(

    @SerializedName("shipments")
    val shipmentList: List<ShipmentsData>? = null,

    @SerializedName("offset_current")
    val offsetCurrent: Int,

    @SerializedName("offset_past")
    val offsetPast: Int
)
