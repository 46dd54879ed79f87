package com.normebex.framework.http.data.tracking.courier

import b.k.e.v.b_2

/**
 * No defaults exist, so every field must be passed when constructing, though any may be null.
 */
data class SuggestAdditionalFields(
    @b_2("tracking_postal_code")
    val trackingPostalCode: String?,
    @b_2("tracking_ship_date")
    val trackingShipDate: String?,
    @b_2("tracking_key")
    val trackingKey: String?,
    @b_2("tracking_account_number")
    val trackingAccountNumber: String?,
    @b_2("tracking_destination_country")
    val trackingDestinationCountry: String?,
    @b_2("tracking_state")
    val trackingState: String?,
    @b_2("tracking_origin_country")
    val trackingOriginCountry: String?
)
