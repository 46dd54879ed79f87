/*
 * Holds one shipment record that Gson decodes from JSON, with each @SerializedName mapping a
 * snake_case key to its property. The record nests CourierData, two ShipAddressData values for
 * sender and recipient, and Dimension, which is imported from the request-parameter package.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName
import com.normebex.framework.http.params.shipping.Dimension
import com.normebex.framework.http.data.tracking.courier.CourierData

/**
 * Timestamps and the shipping date stay as raw strings and are not parsed here. Every property is
 * nullable except weight, so weight is the only one Kotlin callers can read without a null check.
 */
data class PaymentShipmentData(
    @SerializedName("shipment_id")
    val shipmentId: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("tracking_number")
    val trackingNumber: String?,

    @SerializedName("courier")
    val courier: CourierData?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("box_type")
    val boxType: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("dimension")
    val dimension: Dimension?,
    @SerializedName("label_url")
    val labelUrl: String?,
    @SerializedName("order_number")
    val orderNumber: String?,
    @SerializedName("service_type")
    val serviceType: String?,
    @SerializedName("ship_from")
    val shipFrom: ShipAddressData?,
    @SerializedName("ship_to")
    val shipTo: ShipAddressData?,
    @SerializedName("shipping_date")
    val shippingDate: String?,
    @SerializedName("total_price")
    val totalPrice: TotalPrice?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("weight")
    val weight: Weight
)
