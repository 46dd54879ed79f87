/*
 * Carries optional extra tracking fields parsed from JSON, such as postal code, ship date, account
 * number and countries.
 */
package com.normebex.framework.http.data.tracking.courier

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable with no default, so Gson leaves the field null when its key is
 * missing.
 */
data class SuggestAdditionalFields(
    @SerializedName("tracking_postal_code")
    val trackingPostalCode: String?,
    @SerializedName("tracking_ship_date")
    val trackingShipDate: String?,
    @SerializedName("tracking_key")
    val trackingKey: String?,
    @SerializedName("tracking_account_number")
    val trackingAccountNumber: String?,
    @SerializedName("tracking_destination_country")
    val trackingDestinationCountry: String?,
    @SerializedName("tracking_state")
    val trackingState: String?,
    @SerializedName("tracking_origin_country")
    val trackingOriginCountry: String?
)
