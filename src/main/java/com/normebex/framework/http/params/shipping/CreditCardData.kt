/*
 * Gson maps these card details; all five fields are required strings, so month and year are sent
 * as text, not numbers.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class CreditCardData(
        @SerializedName("holder")
        val holder: String,
        @SerializedName("number")
        val number: String,
        @SerializedName("month")
        val month: String,
        @SerializedName("year")
        val year: String,
        @SerializedName("security_code")
        val securityCode: String
)
