/*
 * Describes an email message by id, address and platform, serialized by Gson under snake_case keys
 * and passed between Android components as a Parcelable.
 */
package com.normebex.framework.http.params.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateTrackingEmailParams(
    @SerializedName("message_id")
    var messageId: String? = null,
    @SerializedName("email_address")
    var emailAddress: String? = null,
    @SerializedName("email_platform")
    var emailPlatform: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel format, because createFromParcel reads the strings by
     * position, so reordering or adding a field means changing both sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageId)
        out.writeString(emailAddress)
        out.writeString(emailPlatform)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateTrackingEmailParams> = object : Parcelable.Creator<CreateTrackingEmailParams> {
            override fun createFromParcel(parcel: Parcel): CreateTrackingEmailParams {
                // Arguments follow the constructor order messageId, emailAddress, emailPlatform,
                // which matches the write order above.
                return CreateTrackingEmailParams(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CreateTrackingEmailParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
