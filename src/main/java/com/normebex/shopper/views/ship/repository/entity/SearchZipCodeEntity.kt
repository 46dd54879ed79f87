/*
 * Parcelable row model for a zip code search result, holding a view type plus zip, city and state
 * strings.
 */
package com.normebex.shopper.views.ship.repository.entity

import android.os.Parcel
import android.os.Parcelable

data class SearchZipCodeEntity(
  val viewType: Int = 11,
  val zipCode: String? = null,
  val cityName: String? = null,
  val stateName: String? = null,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The view type is written before the three strings, and the creator must read them back in
    // this exact order.
    out.writeInt(viewType)
    out.writeString(zipCode)
    out.writeString(cityName)
    out.writeString(stateName)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<SearchZipCodeEntity> = SearchZipCodeCreator()

    private class SearchZipCodeCreator : Parcelable.Creator<SearchZipCodeEntity> {

      override fun createFromParcel(parcel: Parcel): SearchZipCodeEntity {
        // readInt fills viewType, then the three strings fill zipCode, cityName and stateName in
        // write order.
        return SearchZipCodeEntity(
          parcel.readInt(), parcel.readString(), parcel.readString(),
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<SearchZipCodeEntity?> {
        return arrayOfNulls(size)
      }
    }
  }
}
