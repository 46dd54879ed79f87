/*
 * Gson-mapped address used for both ends of a Shipment; every field must be passed except email,
 * which defaults to an empty string and so is still serialized rather than omitted.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class ShippingAddress(
    @SerializedName("country")
    val country: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("street")
    val street: String,
    @SerializedName("contact_name")
    val contactName: String,
    @SerializedName("postal_code")
    val postalCode: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("email")
    val email: String = ""
)
