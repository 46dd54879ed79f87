/*
 * Holds seven optional tracking strings that can travel through an Android Parcel or Java
 * serialization. writeToParcel writes the fields in declaration order, and CREATOR reads them back
 * in that same order, so the two must change together.
 */
package com.normebex.shopper.views.shipment.adapter

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AdditionalFieldsEntity(
    @JvmField var trackingPostalCode: String? = null,
    @JvmField var trackingShipDate: String? = null,
    @JvmField var trackingAccountNumber: String? = null,
    @JvmField var trackingKey: String? = null,
    @JvmField var trackingOriginCountry: String? = null,
    @JvmField var trackingDestinationCountry: String? = null,
    @JvmField var trackingState: String? = null,
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalFieldsEntity> {
            // The arguments are positional, so the nth readString here pairs with the nth
            // writeString in writeToParcel. A field written as null comes back as null.
            override fun createFromParcel(parcel: Parcel) = AdditionalFieldsEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<AdditionalFieldsEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reordering, adding or removing a write here without the same change in createFromParcel
     * shifts every later field into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(trackingPostalCode)
        writeString(trackingShipDate)
        writeString(trackingAccountNumber)
        writeString(trackingKey)
        writeString(trackingOriginCountry)
        writeString(trackingDestinationCountry)
        writeString(trackingState)
    }
}
