/*
 * Gson request body for checking an address, where several Kotlin property names differ from their
 * JSON keys, such as countryIsoCode sent as country.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

/**
 * Street, contact name, email and phone may be null, while country, state, city and postal code
 * are required.
 */
data class VerifyAddressParams(
    @SerializedName("country")
    val countryIsoCode: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("street")
    val street: String?,
    @SerializedName("postal_code")
    val postal_code: String,
    @SerializedName("contact_name")
    val contact_name: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone")
    val phone: String?
)
