/*
 * Holds one saved payment card or a Google Pay entry, and is Parcelable with a fixed field order.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

data class CardEntity(
    val brand: String,
    val country: String,
    val last4: String,
    val funding: String,
    val cvcCheck: String,
    val paymentMethodId: String? = null,
    var isSelected: Boolean = false,
    val isGooglePayType: Boolean = false
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. The five leading strings are asserted non-null, and
     * the two booleans are rebuilt from ints, where any non-zero value means true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand)
        out.writeString(country)
        out.writeString(last4)
        out.writeString(funding)
        out.writeString(cvcCheck)
        out.writeString(paymentMethodId)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (isGooglePayType) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static field that Android looks up to rebuild a
     * CardEntity from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CardEntity> {
        override fun createFromParcel(parcel: Parcel): CardEntity = CardEntity(parcel)

        override fun newArray(size: Int): Array<CardEntity?> = arrayOfNulls(size)
    }
}
