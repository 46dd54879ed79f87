/*
 * Carries a JSON-mapped amount and currency and joins them into one display string, formatting the
 * amount where possible.
 */
package com.normebex.framework.http.data.shipping

import app.log.Logger
import app.util.text.toNumber
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import java.util.Locale

data class TotalPrice(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("currency")
    val currency: String
) {
    fun generatePriceString(): String {
        return try {
            // Locale.ROOT keeps separators independent of device locale; amounts round to two
            // decimals, e.g. 3.14159 prints as 3.14.
            val formatter = DecimalFormat.getInstance(Locale.ROOT)
            formatter.maximumFractionDigits = 2
            "$currency ${formatter.format(amount?.toNumber())}"
        } catch (ex: Exception) {
            // Any parse or format failure is logged, and then the raw amount string is shown.
            Logger.logErrorDetail("format total amount fail", null, ex)
            "$currency $amount"
        }
    }
}
