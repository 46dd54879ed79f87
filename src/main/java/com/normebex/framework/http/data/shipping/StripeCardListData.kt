/*
 * Maps one saved payment card from JSON and offers a check that each of its fields arrived with a
 * value.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

data class StripeCardListData(

    @SerializedName("brand")
    val brand: String?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("last4")
    val last4: String?,

    @SerializedName("funding")
    val funding: String?,

    @SerializedName("cvc_check")
    val cvcCheck: String?,

    @SerializedName("payment_method_id")
    val paymentMethodId: String?
) {
    // True only when every card field is present and non-empty.
    val isValid: Boolean
        get() {
            // isNullOrEmpty treats null and "" alike, so a card whose last4 is "" fails just as
            // one without last4 does; evaluation stops at the first failing field.
            return (!brand.isNullOrEmpty()
                    && !country.isNullOrEmpty()
                    && !last4.isNullOrEmpty()
                    && !funding.isNullOrEmpty()
                    && !cvcCheck.isNullOrEmpty()
                    && !paymentMethodId.isNullOrEmpty()
                    )
        }
}
