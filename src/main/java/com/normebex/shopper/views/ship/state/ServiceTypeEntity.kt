/*
 * Pairs a shipping service type's display name with its value, labels the choice by name, and
 * parcels both as two strings, name then value.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

import app.tracking.ui.choice.ChoiceLabel

data class ServiceTypeEntity(
    val name: String = "",
    val value: String = ""
) : ChoiceLabel, Parcelable {
    /**
     * Reading uses !! on both strings, so a parcel holding null in either slot throws. The fields
     * are non-null, so writeToParcel always fills both.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun getLabel(): String = name

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceTypeEntity> {
        override fun createFromParcel(parcel: Parcel): ServiceTypeEntity {
            return ServiceTypeEntity(parcel)
        }

        override fun newArray(size: Int): Array<ServiceTypeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
