/*
 * Groups the seven optional extra tracking fields that FeedParams.createFeedParams sets as a
 * TrackingParams' additionalFields, with Gson names, and is passed between components as a
 * Parcelable. All fields are immutable and nullable. The parcel form is just the seven strings
 * written one after another, with no presence flags, since Parcel.writeString and readString carry
 * null themselves.
 */
package com.normebex.framework.http.params.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrackingAdditionFieldsParams(

    /** Tracking postal code. */
    @SerializedName("tracking_postal_code")
    val trackingPostalCode: String? = null,

    /** Tracking ship date. */
    @SerializedName("tracking_ship_date")
    val trackingShipDate: String? = null,

    /** Tracking account number. */
    @SerializedName("tracking_account_number")
    val trackingAccountNumber: String? = null,

    /** Tracking key. */
    @SerializedName("tracking_key")
    val trackingKey: String? = null,

    /** Tracking origin country. */
    @SerializedName("tracking_origin_country")
    val trackingOriginCountry: String? = null,

    /** Tracking destination country. */
    @SerializedName("tracking_destination_country")
    val trackingDestinationCountry: String? = null,

    /** Tracking state. */
    @SerializedName("tracking_state")
    val trackingState: String? = null

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrackingAdditionFieldsParams> =
            object : Parcelable.Creator<TrackingAdditionFieldsParams> {
                // The constructor takes its values by position, so these seven reads must stay in
                // the same order as the writes in writeToParcel; swapping two would silently put,
                // say, the ship date into trackingPostalCode.
                override fun createFromParcel(source: Parcel): TrackingAdditionFieldsParams =
                    TrackingAdditionFieldsParams(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<TrackingAdditionFieldsParams?> =
                    arrayOfNulls(size)
            }

    }

    override fun describeContents(): Int = 0

    /**
     * The write order here sets the parcel layout that CREATOR reads back, postal code first and
     * state last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trackingPostalCode)
        dest.writeString(trackingShipDate)
        dest.writeString(trackingAccountNumber)
        dest.writeString(trackingKey)
        dest.writeString(trackingOriginCountry)
        dest.writeString(trackingDestinationCountry)
        dest.writeString(trackingState)
    }
}
