/*
 * Gson model that maps the US, CA and GB JSON keys to nullable integer lists. The lowercase
 * getters return those same lists.
 */
package com.normebex.shopper.views.ship.repository.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PostCodeArrayEntity(
  @SerializedName(value = "US")
  val US: MutableList<Int>? = null,
  @SerializedName(value = "CA")
  val CA: MutableList<Int>? = null,
  @SerializedName(value = "GB")
  val GB: MutableList<Int>? = null,
) {
  // The names the list is read by
  val ca get() = CA
  val us get() = US
  val gb get() = GB
}
