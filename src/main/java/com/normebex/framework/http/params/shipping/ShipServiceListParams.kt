package com.normebex.framework.http.params.shipping

import b.j.e.v.b_2

/**
 * fromZipCode is non-null, but its format is never checked here.
 */
data class ShipServiceListParams(

    @b_2("from_zip_code")
    val fromZipCode: String
)
