package com.normebex.shopper.views.ship.repository.entity

import androidx.annotation.Keep

import app.order.form.NameCodeEntry

import com.google.gson.annotations.SerializedName

/**
 * JSON model holding a versioned list of states.
 */
@Keep
data class CountryDataEntity(

  /**
   * The data version; must be positive for the entity to be valid
   */
  @SerializedName("version")
  var version: Int?,

  @SerializedName("states")
  var statesList: List<NameCodeEntry>?
) {
  /**
   * A missing version counts as -1. A null or non-positive version, or null or empty states, is
   * invalid.
   */
  fun isValid(): Boolean {
    return (version ?: -1) > 0 && !statesList.isNullOrEmpty()
  }
}
