package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

/**
 * Reply of payments/list-cards.
 */
data class PaymentCardListData(
    @SerializedName("cards")
    val cards: List<StripeCardListData?>?
)
