package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

import app.core2.AppUtils

import com.normebex.NormeBex.R

/**
 * The package weight as entered, with its unit; like DimensionEntity, the default unit comes
 * from resources.
 */
data class WeightEntity(
    val value: Float = 0f,
    val unit: String = AppUtils.getStringRes(R.string.weight_unit_text),
) : Parcelable {
    private constructor(parcel: Parcel) : this(parcel.readFloat(), parcel.readString()!!)

    /**
     * Example: 2.5 with unit "kg" gives "2.5 kg".
     */
    fun formatWeight(): String = AppUtils.getStringFormatted(R.string.weight_format_text, value, unit)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(value)
        out.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeightEntity> {
        override fun createFromParcel(parcel: Parcel): WeightEntity {
            return WeightEntity(parcel)
        }

        override fun newArray(size: Int): Array<WeightEntity?> {
            return arrayOfNulls(size)
        }
    }
}
