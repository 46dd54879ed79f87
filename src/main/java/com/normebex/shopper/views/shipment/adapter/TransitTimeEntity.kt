/*
 * Carries a maximum transit time, a banner flag and optional origin and destination addresses.
 * writeToParcel writes the int and then the flag as 0 or 1. For each address it writes a presence
 * int, followed by the address's own four strings when the address is present. CREATOR reads the
 * same sequence and hands the parcel to TransitAddressEntity.CREATOR to consume the nested
 * strings. Because the address strings are written inline with no length, any change to
 * TransitAddressEntity's parcel layout shifts everything read after it.
 */
package com.normebex.shopper.views.shipment.adapter

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TransitTimeEntity(
    val maxTransitTime: Int,
    val hadShowBanner: Boolean,
    val originAddressEntity: TransitAddressEntity?,
    val destinationAddressEntity: TransitAddressEntity?,
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransitTimeEntity> {
            override fun createFromParcel(parcel: Parcel): TransitTimeEntity {
                return TransitTimeEntity(
                    maxTransitTime = parcel.readInt(),
                    hadShowBanner = parcel.readInt() != 0,
                    originAddressEntity = if (parcel.readInt() == 0) {
                        null
                    } else {
                        TransitAddressEntity.CREATOR.createFromParcel(parcel)
                    },
                    destinationAddressEntity = if (parcel.readInt() == 0) {
                        null
                    } else {
                        TransitAddressEntity.CREATOR.createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<TransitTimeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(maxTransitTime)
        writeInt(if (hadShowBanner) 1 else 0)
        // For example, a null origin and a present destination give the ints 0 then 1, followed by
        // the destination's four strings.
        if (originAddressEntity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            originAddressEntity.writeToParcel(this, flags)
        }
        if (destinationAddressEntity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            destinationAddressEntity.writeToParcel(this, flags)
        }
    }

}
