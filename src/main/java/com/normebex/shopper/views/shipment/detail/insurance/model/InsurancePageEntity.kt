/*
 * Moves an insurance page's feed id, optional insurance entity, tracking number and order number
 * between screens through an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order: feedId, then a 0 or 1 presence flag with the nested entity after a 1, then
 * trackingNumber and orderNumber.
 */
package com.normebex.shopper.views.shipment.detail.insurance.model

import android.os.Parcel
import android.os.Parcelable
import com.normebex.shopper.views.shipment.adapter.InsuranceEntity

data class InsurancePageEntity(
    val feedId: String,
    val insuranceEntity: InsuranceEntity?,
    val trackingNumber: String?,
    val orderNumber: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsurancePageEntity> = object :
            Parcelable.Creator<InsurancePageEntity> {
            override fun createFromParcel(parcel: Parcel): InsurancePageEntity {
                return InsurancePageEntity(
                    feedId = parcel.readString()!!,
                    insuranceEntity = if (parcel.readInt() == 0) {
                        null
                    } else {
                        InsuranceEntity.CREATOR.createFromParcel(parcel)
                    },
                    trackingNumber = parcel.readString(),
                    orderNumber = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<InsurancePageEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feedId)
        insuranceEntity.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                // Writing the flag before the entity lets the reader tell a null entity from a
                // present one.
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(trackingNumber)
        out.writeString(orderNumber)
    }
}
