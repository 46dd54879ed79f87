/*
 * Wraps a shipping date, stored as epoch milliseconds, so it can be shown as a choice label and
 * carried in a Parcel as a single long.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

import app.tracking.ui.choice.ChoiceLabel
import app.util2.DateUtils

import app.core2.AppUtils

import com.normebex.NormeBex.R

import java.util.Date

data class DateEntity(
    val date: Long = 0L,
) : ChoiceLabel, Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readLong()
    )

    /**
     * The label shown for the choice is the formatted date, not the raw number.
     */
    override fun getLabel(): String = formatDate()

    /**
     * Looks up the time_pattern_shipping_date string and takes the formatter that
     * DateUtils.getCachedFormat returns for it. It then formats a Date built from the stored
     * millis, so the default 0 yields the epoch instant.
     */
    fun formatDate(): String {
        val formatPattern =
            DateUtils.getCachedFormat(AppUtils.getStringRes(R.string.time_pattern_shipping_date))
        val shippingDate = Date(date)
        return formatPattern.format(shippingDate)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateEntity> {
        override fun createFromParcel(parcel: Parcel): DateEntity {
            return DateEntity(parcel)
        }

        override fun newArray(size: Int): Array<DateEntity?> {
            return arrayOfNulls(size)
        }
    }
}
