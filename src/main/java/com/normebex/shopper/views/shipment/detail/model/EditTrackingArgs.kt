/*
 * Packs the tracking details used when editing a shipment into a Parcelable, so Android components
 * can pass them to each other. writeToParcel writes eight strings, then a presence flag, then the
 * optional additional-fields entity. TrackingArgsCreator reads the values back in that same order,
 * so the two methods must change together.
 */
package com.normebex.shopper.views.shipment.detail.model

import android.os.Parcel
import android.os.Parcelable
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity

data class EditTrackingArgs(
    var feedId: String? = null,
    var trackingId: String? = null,
    var trackingNumber: String? = null,
    var trackingTitle: String? = null,
    var courierName: String? = null,
    var courierSlug: String? = null,
    var courierImgUrl: String? = null,
    var trackingStatus: String? = null,
    var additionalFieldsEntity: AdditionalFieldsEntity? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feedId)
        dest.writeString(trackingId)
        dest.writeString(trackingNumber)
        dest.writeString(trackingTitle)
        dest.writeString(courierName)
        dest.writeString(courierSlug)
        dest.writeString(courierImgUrl)
        dest.writeString(trackingStatus)
        // An int flag (0 for null, 1 otherwise) tells the reader whether entity data follows,
        // since nothing else marks the entity's absence in the stream.
        if (additionalFieldsEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalFieldsEntity!!.writeToParcel(dest, 0)
        }
    }

    class TrackingArgsCreator : Parcelable.Creator<EditTrackingArgs> {
        override fun createFromParcel(dest: Parcel): EditTrackingArgs {
            return EditTrackingArgs(
                feedId = dest.readString(),
                trackingId = dest.readString(),
                trackingNumber = dest.readString(),
                trackingTitle = dest.readString(),
                courierName = dest.readString(),
                courierSlug = dest.readString(),
                courierImgUrl = dest.readString(),
                trackingStatus = dest.readString(),
                additionalFieldsEntity = dest.run {
                    // Any nonzero flag means entity bytes follow; reading them out of order would
                    // shift every later field.
                    if (this.readInt() != 0)
                        AdditionalFieldsEntity.CREATOR.createFromParcel(this)
                    else
                        null
                }
            )
        }

        override fun newArray(size: Int): Array<EditTrackingArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditTrackingArgs> = TrackingArgsCreator()
    }
}
