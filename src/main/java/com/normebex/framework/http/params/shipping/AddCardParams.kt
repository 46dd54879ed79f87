/*
 * Gson maps this request body, which carries a single payment method id.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class AddCardParams(
        @SerializedName("payment_method_id")
        val paymentMethodId: String
)
