/*
 * Moves the origin and destination location, weight text and dimension text of a shipment between
 * Android components as a Parcelable. writeToParcel writes twelve nullable strings in constructor
 * order and then the checkbox flag as an int. The creator reads them back by position in that same
 * order. Adding or reordering a field therefore means changing both sides together.
 */
package com.normebex.shopper.views.ship.model.adapter.entity

import android.os.Parcel
import android.os.Parcelable

data class SendShipmentEntity(

  val fromZipCode: String? = null,
  val fromCityName: String? = null,
  val fromStateName: String? = null,
  val fromStateCode: String? = null,

  val toZipCode: String? = null,
  val toCityName: String? = null,
  val toStateName: String? = null,
  val toStateCode: String? = null,

  var weightText: String? = null,

  var dimensionWidthText: String? = null,
  var dimensionLengthText: String? = null,
  var dimensionHeightText: String? = null,
  var isDimensionChecked: Boolean = false,

  ) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(fromZipCode)
    out.writeString(fromCityName)
    out.writeString(fromStateName)
    out.writeString(fromStateCode)
    out.writeString(toZipCode)
    out.writeString(toCityName)
    out.writeString(toStateName)
    out.writeString(toStateCode)
    out.writeString(weightText)
    out.writeString(dimensionWidthText)
    out.writeString(dimensionLengthText)
    out.writeString(dimensionHeightText)
    // The flag goes out as 1 or 0, and the creator reads any non-zero int back as true.
    out.writeInt(if (isDimensionChecked) 1 else 0)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<SendShipmentEntity> = SendShipmentCreator()

    private class SendShipmentCreator : Parcelable.Creator<SendShipmentEntity> {

      override fun createFromParcel(parcel: Parcel): SendShipmentEntity {
        // Arguments bind by position, so each readString() fills the parameter written at the same
        // place in writeToParcel.
        return SendShipmentEntity(
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<SendShipmentEntity?> {
        return arrayOfNulls(size)
      }
    }
  }
}
