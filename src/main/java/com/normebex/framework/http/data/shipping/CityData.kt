package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

/**
 * An address of a shipment (ship_from / ship_to).
 */
data class CityData(
    @SerializedName("country")
    val country: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("street1")
    val street1: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("contact_name")
    val contactName: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    val email: String?
)
