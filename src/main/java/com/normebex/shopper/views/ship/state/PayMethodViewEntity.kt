/*
 * Carries the chosen pay method through a Parcel as a nullable string.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

data class PayMethodViewEntity(
    val payMethod: String? = null
) : Parcelable {
    /**
     * No presence flag is needed here, since Parcel.writeString records null and readString
     * returns it. A missing pay method therefore survives the round trip as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(payMethod)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayMethodViewEntity> {
        override fun createFromParcel(parcel: Parcel): PayMethodViewEntity {
            return PayMethodViewEntity(parcel)
        }

        override fun newArray(size: Int): Array<PayMethodViewEntity?> {
            return arrayOfNulls(size)
        }
    }
}
