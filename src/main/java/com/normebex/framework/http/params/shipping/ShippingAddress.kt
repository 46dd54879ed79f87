package com.normebex.framework.http.params.shipping

import b.j.e.v.b_2

/**
 * Every field except email is required; email defaults to an empty string, not null.
 */
data class ShippingAddress(
    @b_2("country")
    val country: String,
    @b_2("state")
    val state: String,
    @b_2("city")
    val city: String,
    @b_2("street")
    val street: String,
    @b_2("contact_name")
    val contactName: String,
    @b_2("postal_code")
    val postalCode: String,
    @b_2("phone")
    val phone: String,
    @b_2("email")
    val email: String = ""
)
