/*
 * Describes one postal address with its contact details, decoded by Gson from snake_case keys.
 * PaymentShipmentData uses it for both ship_from and ship_to.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

/**
 * Only street1 is declared non-null, and every other field may be null.
 */
data class ShipAddressData(
    @SerializedName("city")
    val city: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("contact_name")
    val contactName: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("street1")
    val street1: String
)
