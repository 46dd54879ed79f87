/*
 * Holds an optional rule id that Gson maps to rule_id and that can also be passed between Android
 * components as a Parcelable.
 */
package com.normebex.framework.http.params.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClipboardPopupParams(@SerializedName("rule_id") var ruleId: String? = null) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only ruleId, so createFromParcel reads back exactly one string, and a null ruleId
     * survives the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ruleId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipboardPopupParams> = object : Parcelable.Creator<ClipboardPopupParams> {
            override fun createFromParcel(parcel: Parcel): ClipboardPopupParams {
                return ClipboardPopupParams(parcel.readString())
            }

            override fun newArray(size: Int): Array<ClipboardPopupParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
