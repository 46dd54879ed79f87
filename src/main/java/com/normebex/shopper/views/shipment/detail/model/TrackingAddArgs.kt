/*
 * Bundles eight nullable strings about a tracking and its courier with two optional nested
 * entities, and makes the whole set Parcelable. writeToParcel emits the strings in declaration
 * order, then for each nested entity an int flag, 0 for absent or 1 for present, followed by that
 * entity's own fields only when present. CREATOR reads everything back positionally in the same
 * sequence.
 */
package com.normebex.shopper.views.shipment.detail.model

import android.os.Parcel
import android.os.Parcelable

import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity

data class TrackingAddArgs(

    @JvmField var feedId: String? = null,
    @JvmField var trackingId: String? = null,
    @JvmField var trackingNumber: String? = null,
    @JvmField var trackingTitle: String? = null,
    @JvmField var courierName: String? = null,
    @JvmField var courierSlug: String? = null,
    @JvmField var courierImgUrl: String? = null,
    @JvmField var trackingStatus: String? = null,
    @JvmField var additionalFieldsEntity: AdditionalFieldsEntity? = null,
    @JvmField var emailDetailProfileEntity: EmailDetailProfileEntity? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is the only link to createFromParcel, so a new field must be written and read at the
     * same position in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feedId)
        out.writeString(trackingId)
        out.writeString(trackingNumber)
        out.writeString(trackingTitle)
        out.writeString(courierName)
        out.writeString(courierSlug)
        out.writeString(courierImgUrl)
        out.writeString(trackingStatus)
        // The flag lets the reader tell null from an entity; with additionalFieldsEntity null only
        // a 0 is written, and the reader then skips the nested read entirely.
        if (additionalFieldsEntity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            additionalFieldsEntity?.writeToParcel(out, flags)
        }
        if (emailDetailProfileEntity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested profile writes itself with its own writeToParcel, so its accountId does
            // not survive a round trip through this parcel.
            emailDetailProfileEntity?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingAddArgs> =
            object : Parcelable.Creator<TrackingAddArgs> {
                override fun createFromParcel(parcel: Parcel): TrackingAddArgs {
                    // Arguments are positional and follow the constructor's parameter order;
                    // Kotlin evaluates them left to right, so the first readInt flag belongs to
                    // additionalFieldsEntity and the second to emailDetailProfileEntity.
                    return TrackingAddArgs(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else AdditionalFieldsEntity.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else EmailDetailProfileEntity.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<TrackingAddArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
