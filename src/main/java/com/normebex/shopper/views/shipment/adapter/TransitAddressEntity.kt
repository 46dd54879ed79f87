/*
 * Names a country with an optional state. The country id and name are required, while the state
 * fields may be null. The parcel form is four strings in declaration order, and toString gives the
 * display text.
 */
package com.normebex.shopper.views.shipment.adapter

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TransitAddressEntity(
    val countryId: String,
    val countryName: String,
    @JvmField val stateId: String?,
    @JvmField val stateName: String?,
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransitAddressEntity> {
            override fun createFromParcel(parcel: Parcel) = TransitAddressEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<TransitAddressEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Gives "State, Country", or only the country name when stateName is null or empty. For example
     * "Texas, United States" or "France". countryId and stateId are left out.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        if (!stateName.isNullOrEmpty()) {
            builder.append(stateName)
            builder.append(", ")
        }
        builder.append(countryName)

        return builder.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order countryId, countryName, stateId, stateName must match the reads in CREATOR.
     * TransitTimeEntity also calls this method directly to nest an address inside its own parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(countryId)
        writeString(countryName)
        writeString(stateId)
        writeString(stateName)
    }
}
