/*
 * Holds the fields of a tracking request. Gson serializes it under the SerializedName keys, and it
 * can be passed between Android components as a Parcelable. writeToParcel writes the three strings
 * first. It then writes each nested object behind an int flag, 0 for null and 1 for present.
 * createFromParcel reads these back in the same order, so the two methods must change together.
 */
package com.normebex.framework.http.params.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrackingParams(
    @SerializedName("scene")
    var scene: String? = null,
    @SerializedName("tracking_number")
    var trackingNumber: String? = null,
    @SerializedName("courier_slug")
    var courierSlug: String? = null,
    @SerializedName("additional_fields")
    var additionalFields: TrackingAdditionFieldsParams? = null,
    @SerializedName("source")
    var sourceParams: SourceParams? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scene)
        parcel.writeString(trackingNumber)
        parcel.writeString(courierSlug)
        // The flag lets createFromParcel tell a null child from a written one; without it the
        // reader could not know whether nested fields follow.
        additionalFields.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
        sourceParams.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackingParams> {
        override fun createFromParcel(parcel: Parcel): TrackingParams {
            // Arguments follow constructor order, which matches the write order: scene,
            // trackingNumber, courierSlug, then the two flagged children.
            return TrackingParams(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TrackingAdditionFieldsParams.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else SourceParams.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TrackingParams?> {
            return arrayOfNulls(size)
        }
    }

}
