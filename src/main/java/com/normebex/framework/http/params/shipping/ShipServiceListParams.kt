/*
 * Gson request body that carries only the origin postal code as from_zip_code.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class ShipServiceListParams(

    @SerializedName("from_zip_code")
    val fromZipCode: String
)
