package com.normebex.shopper.views.ship.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isSelected is a var, so a card's selection can change without making a copy.
 */
@Parcelize
data class CardEntity(
    val brand: String,
    val country: String,
    val last4: String,
    val funding: String,
    val cvcCheck: String,
    val paymentMethodId: String? = null,
    var isSelected: Boolean = false,
    val isGooglePayType: Boolean = false
) : Parcelable
