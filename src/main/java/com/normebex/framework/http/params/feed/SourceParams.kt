/*
 * Carries two optional source blocks, one for email and one for the clipboard popup, with Gson
 * names, and is passed as a Parcelable. Each block is written as an int flag, 0 for null and 1 for
 * present, followed by its own data only when present.
 */
package com.normebex.framework.http.params.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SourceParams(

    @SerializedName("email")
    var emailParams: CreateTrackingEmailParams? = null,

    @SerializedName("clipboard_popup")
    var clipboardPopupParams: ClipboardPopupParams? = null

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SourceParams> = object : Parcelable.Creator<SourceParams> {
            // Arguments are evaluated in order, so the email flag and its data are read before the
            // clipboard flag, matching writeToParcel; with both blocks null the parcel holds just
            // two zero ints.
            override fun createFromParcel(source: Parcel): SourceParams = SourceParams(
                if (source.readInt() == 0) null else CreateTrackingEmailParams.CREATOR.createFromParcel(
                    source
                ),
                if (source.readInt() == 0) null else ClipboardPopupParams.CREATOR.createFromParcel(
                    source
                )
            )

            override fun newArray(size: Int): Array<SourceParams?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (emailParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            emailParams?.writeToParcel(dest, flags)
        }

        if (clipboardPopupParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clipboardPopupParams?.writeToParcel(dest, flags)
        }
    }
}
