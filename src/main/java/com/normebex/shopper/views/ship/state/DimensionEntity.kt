/*
 * Holds a package's width, length and height as whole numbers together with a unit text. It
 * formats them for display and carries them in a Parcel as three ints followed by the unit string.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

import app.core2.AppUtils

import com.normebex.NormeBex.R

/**
 * The unit default is read from the dimension_unit_text resource each time an instance is built
 * without one.
 */
data class DimensionEntity(
    val width: Int = 0,
    val length: Int = 0,
    val height: Int = 0,
    val unit: String = AppUtils.getStringRes(R.string.dimension_unit_text),
) : Parcelable {
    /**
     * readString()!! throws if the unit slot holds null. writeToParcel always writes the non-null
     * unit, so a round trip keeps it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    /**
     * Runs each number through the dimension_format_text resource and appends its axis tag. For
     * 10, 20, 5 this gives formatted 10 with (W), then 20 with (L), then 5 with (H), with a space
     * after the first two. The unit field is not part of this text.
     */
    fun formatDimensions(): String {
        val width = AppUtils.getStringFormatted(R.string.dimension_format_text, width) + "(W) "
        val length = AppUtils.getStringFormatted(R.string.dimension_format_text, length) + "(L) "
        val height = AppUtils.getStringFormatted(R.string.dimension_format_text, height) + "(H)"
        return width + length + height
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(length)
        out.writeInt(height)
        out.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DimensionEntity> {
        override fun createFromParcel(parcel: Parcel): DimensionEntity {
            return DimensionEntity(parcel)
        }

        override fun newArray(size: Int): Array<DimensionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
