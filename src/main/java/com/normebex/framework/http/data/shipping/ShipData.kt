/*
 * Holds one shipment as Gson maps it from JSON, with each property bound to its snake_case key
 * through @SerializedName. Nested objects such as the courier, both cities, weight, dimension,
 * total price, share and payment are mapped into their own model types in turn.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName
import com.normebex.framework.http.params.shipping.Dimension
import com.normebex.framework.http.data.tracking.courier.CourierData
import com.normebex.framework.http.data.tracking.share.ShareData

/**
 * Every property is nullable, so callers must null-check each one; timestamps such as createdAt,
 * updatedAt and shippingDate stay as unparsed strings. Dimension is taken from the params package
 * rather than this one.
 */
data class ShipData(
    @SerializedName("shipment_id")
    val shipmentId: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("courier")
    val courier: CourierData?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("tracking_number")
    val trackingNumber: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("ship_from")
    val shipFrom: CityData?,

    @SerializedName("ship_to")
    val shipTo: CityData?,

    @SerializedName("weight")
    val weight: Weight?,

    @SerializedName("dimension")
    val dimension: Dimension?,

    @SerializedName("order_number")
    val orderNumber: String?,

    @SerializedName("shipping_date")
    val shippingDate: String?,

    @SerializedName("service_type")
    val serviceType: String?,

    @SerializedName("box_type")
    val boxType: String?,

    @SerializedName("total_price")
    val totalPrice: TotalPrice?,

    @SerializedName("label_url")
    val labelUrl: String?,

    @SerializedName("share")
    val share: ShareData?,

    @SerializedName("payment")
    val payment: PaymentData?
)
