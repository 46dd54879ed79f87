/*
 * Holds an email address, platform and message id as a Parcelable value. writeToParcel emits the
 * three strings in a fixed order, and CREATOR reads them back in that same order to rebuild the
 * object through the constructor.
 */
package com.normebex.shopper.views.shipment.detail.model

import android.os.Parcel
import android.os.Parcelable

data class EmailDetailProfileEntity(
    @JvmField var emailAddress: String? = null,
    @JvmField var emailPlatform: String? = null,
    @JvmField var messageId: String? = null,
) : Parcelable {

    /** The mail account the number was copied from; not parcelled. */
    @JvmField
    var accountId: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel carries no field names, so this write order is the contract with createFromParcel;
     * swapping two lines here without swapping them there would put each value into the wrong
     * field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(emailAddress)
        out.writeString(emailPlatform)
        out.writeString(messageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailDetailProfileEntity> =
            object : Parcelable.Creator<EmailDetailProfileEntity> {
                override fun createFromParcel(parcel: Parcel): EmailDetailProfileEntity {
                    return EmailDetailProfileEntity(
                        emailAddress = parcel.readString(),
                        emailPlatform = parcel.readString(),
                        messageId = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<EmailDetailProfileEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
